/*
 * ButtonContent is a Compose content lambda (a Function3) whose variant picks one of six fixed
 * button bodies. invoke casts its three arguments to the receiver scope, the composer and a boxed
 * changed bitmask. It rejects a null receiver, then either skips emission when the composer allows
 * it or emits the label text. Variants 0 and 3 make two extra composer calls before the text. The
 * public constants cover variants 0 to 5, and any other variant renders the same body as
 * REAPPLY_PACK.
 */
package app.browse.ui;

import I.u0_2;
import I.x2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import t.s0_2;

/**
 * The switch in invoke is the only place variant is read, so adding a constant with a new number
 * needs a matching case, or it silently falls into the default "Re-Apply" branch.
 */
public final class ButtonContent implements Function3<Object, Object, Object, Object> {
    /**
     * The instances hold no state besides variant, so these shared constants can be passed to any
     * number of buttons at once.
     */
    public static final ButtonContent DOWNLOAD_CHIMES = new ButtonContent(0);
    public static final ButtonContent APPLY_CHIMES = new ButtonContent(1);
    public static final ButtonContent REAPPLY_CHIMES = new ButtonContent(2);
    public static final ButtonContent DOWNLOAD_PACK = new ButtonContent(3);
    public static final ButtonContent APPLY_TO_CLOCK = new ButtonContent(4);
    public static final ButtonContent REAPPLY_PACK = new ButtonContent(5);
    /**
     * 0 to 4 select their own case; 5 and every other value reach default.
     */
    public final int variant;

    public ButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object innerPadding, Object composer, Object $changed) {
        switch (variant) {
            case 0: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                // Throws before anything is emitted if the receiver is null; the name in the
                // message is the receiver of the Button content.
                Intrinsics.checkNotNullParameter(it, "$this$Button");
                L.q_2 composerImpl;
                // The skip test needs bit 16 set and bit 1 clear: changed = 16 gives 16 & 17 = 16
                // and may skip, while 17 or 0 never skip. Even then, it skips only if x() on the
                // composer returns true, and L() is called instead of emitting.
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                // Only the download variants (0 and 3) make these two calls ahead of the label;
                // the apply and re-apply variants emit text alone.
                u0_2.a(B3.p_2.x(), null, null, 0L, $composer, 48, 12);
                t.e_2.b($composer, androidx.compose.foundation.layout.c_2.l(X.l_2.a, 6));
                // The label is a literal, so changing a button's wording means editing the
                // matching case here.
                x2_2.b("Download Chimes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 1: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$Button");
                L.q_2 composerImpl;
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                x2_2.b("Apply Chimes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 2: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                // Variant 2 checks an OutlinedButton receiver instead of Button and shows the same
                // text as the default branch.
                Intrinsics.checkNotNullParameter(it, "$this$OutlinedButton");
                L.q_2 composerImpl;
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                x2_2.b("Re-Apply", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 3: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$Button");
                L.q_2 composerImpl;
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                u0_2.a(B3.p_2.x(), null, null, 0L, $composer, 48, 12);
                t.e_2.b($composer, androidx.compose.foundation.layout.c_2.l(X.l_2.a, 6));
                x2_2.b("Download Pack", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 4: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$Button");
                L.q_2 composerImpl;
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                x2_2.b("Apply to Clock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            // Reached by REAPPLY_PACK (5) and by any unlisted variant, so an out-of-range value
            // still renders a button rather than failing.
            default: {
                s0_2 it = (s0_2) innerPadding;
                L.m_2 $composer = (L.m_2) composer;
                int changed = ((Number) $changed).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$OutlinedButton");
                L.q_2 composerImpl;
                if ((changed & 17) == 16 && (composerImpl = (L.q_2) $composer).x()) {
                    composerImpl.L();
                    return Unit.INSTANCE;
                }
                x2_2.b("Re-Apply", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
        }
    }
}
