/*
 * Renders one of four app bar pieces, chosen by the mode each shared instance is built with: a
 * title text styled from the typography read through F2_2.a, a back icon, a refresh icon, or the
 * plain text "Open in Browser?". Each call receives a composer and a changed-flags number. When
 * the low two bits of that number are 2 and x() on the composer returns true, the branch calls L()
 * and emits nothing else. Every branch returns Unit.
 */
package app.broadcast.ui;

import F0.M_2;

import I.E2_2;
import I.F2_2;
import I.u0_2;
import I.x2_2;

import L.a1_2;
import L.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarComposables implements Function2<Object, Object, Object> {
    /**
     * Mode 0 gives the styled "Organisation Messages" title; the other three shared instances are
     * assigned in the static block.
     */
    public static final AppBarComposables TITLE = new AppBarComposables(0);
    public static final AppBarComposables BACK_BUTTON;
    public static final AppBarComposables REFRESH_BUTTON;
    public static final AppBarComposables OPEN_IN_BROWSER_TITLE;
    /**
     * Selects the switch branch in invoke; any value other than 0, 1 and 2 renders the browser
     * prompt title.
     */
    public final int mode;

    public AppBarComposables(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                L.m_2 composer = (L.m_2) composerArg;
                q_2 composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    a1_2 typographyLocal = F2_2.a;
                    // The style comes from M_2.a, given the g style read through the typography
                    // local and the final mask; K0.k_2.h is its only other non-zero or non-null
                    // argument.
                    M_2 titleStyle = M_2.a(((E2_2) ((q_2) composer).k(typographyLocal)).g, 0L, 0L, K0.k_2.h, null, null, 0L, 0, 0L, null, null, 16777211);
                    x2_2.b("Organisation Messages", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 1: {
                L.m_2 composer = (L.m_2) composerArg;
                q_2 composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Draws o0.c_2.A() with the label "Back"; the refresh branch below differs
                    // only in its image and its label.
                    u0_2.a(o0.c_2.A(), "Back", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 2: {
                L.m_2 composer = (L.m_2) composerArg;
                q_2 composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    u0_2.a(Q3.a_2.G(), "Refresh messages", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            // Mode 3 lands here, as would any unknown mode; unlike the mode 0 title, no style is
            // passed to the text.
            default: {
                L.m_2 composer = (L.m_2) composerArg;
                q_2 composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    x2_2.b("Open in Browser?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
        }
    }

    static {
        // assigned in the static block after TITLE; all four are set before BroadcastScreenSingletons
        // can read them
        BACK_BUTTON = new AppBarComposables(1);
        REFRESH_BUTTON = new AppBarComposables(2);
        OPEN_IN_BROWSER_TITLE = new AppBarComposables(3);
    }
}
