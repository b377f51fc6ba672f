/*
 * Renders one of seven pieces of UI, picked by mode, from three untyped slots whose meaning
 * changes per mode. The pieces are an Open button for a broadcast link, a top bar with back
 * navigation and toolbar actions, a two-tab row, and a sized dialog surface showing broadcast
 * content. The rest are three confirm or reset buttons that deliver a picked value. Each branch
 * first checks the changed flags and, when their low two bits are 2 and x() on the composer
 * returns true, calls L() and returns. The button branches build their click action as a
 * BroadcastClickAction and keep it in the composer, rebuilding it only when an input is reported
 * changed.
 */
package app.broadcast.ui;

import I.D2_2;
import I.U0_2;
import I.V_2;
import I.b2_2;
import I.k2_2;
import I.u_2;

import L.X_2;
import L.a1_2;
import L.d0_2;
import L.f0_2;
import L.j0_2;
import L.k0_2;
import L.q_2;

import android.content.Context;

import app.browse.ui.BrowseSlots;
import app.browse.ui.TabSelectAction;
import app.clock.DefaultResetLabel;
import app.clock.SelectionConfirmLabel;
import app.clock.TextConfirmLabel;
import j3.NumeralSlot;
import app.common.ActionSlotRenderer;
import app.ui.ToolbarActionsContent;

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity;
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageScreenComposable implements Function2<Object, Object, Object> {
    public final int mode;
    public final Object argument;
    public final Object state;
    public final Object extra;

    /**
     * Builds the tab-row piece (mode 2): argument is the selected-tab holder, while state and
     * extra feed the first and second tab labels.
     */
    public MessageScreenComposable(d0_2 argument, f0_2 state, f0_2 extra) {
        this.mode = 2;
        this.argument = argument;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Builds the dialog piece (mode 3): extra is the modifier to size, argument the broadcast
     * shown and state the callback handed to its content.
     */
    public MessageScreenComposable(X.o_2 extra, BroadcastEntity argument, Function1<Object, Object> state) {
        this.mode = 3;
        this.extra = extra;
        this.argument = argument;
        this.state = state;
    }

    /**
     * General form; the parameter order is argument, extra, state. Mode 0 expects broadcast,
     * context and flag holder. Mode 1 expects back callback, view model and state holder. Mode 4
     * and the default branch expect result callback, done callback and holder. Mode 5 expects
     * result callback, slot and done callback.
     */
    public MessageScreenComposable(Object argument, Object extra, Object state, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Sentinel compared with each G() result; on a match the branch builds a new action and
        // stores it with a0.
        X_2 emptySlot = L.l_2.a;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                q_2 composerImpl = (q_2) composer;
                composerImpl.Q(-1036314054);
                BroadcastEntity broadcast = (BroadcastEntity) this.argument;
                // The results of f on the broadcast and h on the context are OR-ed; either one
                // being true, or an empty slot, rebuilds the action. The flag holder in state is
                // not part of the check.
                boolean changed = composerImpl.f(broadcast);
                Context context = (Context) this.extra;
                changed = changed | composerImpl.h(context);
                Object remembered = composerImpl.G();
                if (changed || remembered == emptySlot) {
                    remembered = new BroadcastClickAction(broadcast, context, (f0_2) this.state, 0);
                    composerImpl.a0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.p(false);
                // The button gets the stored click action and BroadcastScreenSingletons.openLabel
                // as its content; the Q call above is paired with p(false) before this call.
                U0_2.i(onClick, null, false, null, null, null, null, null, null, BroadcastScreenSingletons.openLabel, composerImpl, 805306368, 510);
                return unit;
            }
            case 1: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                T.b_2 title = BrowseSlots.title;
                // The navigation slot wraps the back callback from argument in ActionSlotRenderer
                // mode 3. The actions slot gets ToolbarActionsContent mode 1 with the view model
                // from extra and the holder from state.
                T.b_2 navigationIcon = T.c_2.b(-935996627, new ActionSlotRenderer((Function0) this.argument, 3), composer);
                T.b_2 actions = T.c_2.b(1880518806, new ToolbarActionsContent(1, (PackBrowserViewModel) this.extra, (f0_2) this.state), composer);
                a1_2 colorsLocal = I.X_2.a;
                // Colors come from field n of the value read through I.X_2.a, passed through
                // D2_2.a before they reach the bar.
                u_2.b(title, null, navigationIcon, actions, 0.0F, null, D2_2.a(((V_2) ((q_2) composer).k(colorsLocal)).n, composer), composer, 3462, 178);
                return unit;
            }
            case 2: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                d0_2 selectedTab = (d0_2) this.argument;
                j0_2 tabIndex = (j0_2) selectedTab;
                // Selection is recomputed from the holder on every pass: when g() returns 1, the
                // first tab is unselected and the second selected; any value other than 0 or 1
                // selects neither tab.
                boolean firstSelected = tabIndex.g() == 0;
                q_2 composerImpl = (q_2) composer;
                composerImpl.Q(995678900);
                Object rememberedFirst = composerImpl.G();
                // Only the empty sentinel triggers creation here, because the action captures just
                // the holder and the fixed index 0, and neither changes for this instance.
                if (rememberedFirst == emptySlot) {
                    rememberedFirst = new TabSelectAction(selectedTab, 0);
                    composerImpl.a0(rememberedFirst);
                }
                Function0 selectFirst = (Function0) rememberedFirst;
                composerImpl.p(false);
                k2_2.b(firstSelected, selectFirst, null, false, T.c_2.b(458307120, new TabLabelContent((f0_2) this.state, 1), composerImpl), null, 0L, 0L, null, composerImpl, 24624);
                boolean secondSelected = tabIndex.g() == 1;
                composerImpl.Q(995685588);
                Object rememberedSecond = composerImpl.G();
                if (rememberedSecond == emptySlot) {
                    rememberedSecond = new TabSelectAction(selectedTab, 1);
                    composerImpl.a0(rememberedSecond);
                }
                Function0 selectSecond = (Function0) rememberedSecond;
                composerImpl.p(false);
                // The second tab mirrors the first, with index 1, its own Q key and
                // TabLabelContent mode 2 reading extra.
                k2_2.b(secondSelected, selectSecond, null, false, T.c_2.b(556985255, new TabLabelContent((f0_2) this.extra, 2), composerImpl), null, 0L, 0L, null, composerImpl, 24624);
                return unit;
            }
            case 3: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                // The modifier from extra passes through c_2.b with 0.92, then c_2.e with 0 and
                // 600, then Q3.a_2.q with z.e_2.a(24), each call wrapping the previous result.
                X.o_2 dialogModifier = Q3.a_2.q(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.b((X.o_2) this.extra, 0.92F), 0.0F, 600, 1), z.e_2.a(24));
                a1_2 colorsLocal = I.X_2.a;
                // The surface takes color p from the colors local and shows BroadcastScreenContent
                // mode 1, built from the broadcast and the callback.
                b2_2.a(dialogModifier, null, ((V_2) ((q_2) composer).k(colorsLocal)).p, 0L, 8, 16, null, T.c_2.b(-2135979653, new BroadcastScreenContent(1, (BroadcastEntity) this.argument, (Function1) this.state), composer), composer, 12804096, 74);
                return unit;
            }
            case 4: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                q_2 composerImpl = (q_2) composer;
                composerImpl.Q(1233410296);
                Function1 onResult = (Function1) this.argument;
                boolean changed = composerImpl.f(onResult);
                Function0 onDone = (Function0) this.extra;
                changed = changed | composerImpl.f(onDone);
                Object remembered = composerImpl.G();
                // The state holder is left out of the change check; the action reads its Long
                // through g() at click time, then runs the done callback.
                if (changed || remembered == emptySlot) {
                    remembered = new BroadcastClickAction(onResult, onDone, (k0_2) this.state, 1);
                    composerImpl.a0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.p(false);
                U0_2.i(onClick, null, false, null, null, null, null, null, null, SelectionConfirmLabel.content, composerImpl, 805306368, 510);
                return unit;
            }
            case 5: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                q_2 composerImpl = (q_2) composer;
                composerImpl.Q(-1877706144);
                Function1 onResult = (Function1) this.argument;
                boolean changed = composerImpl.f(onResult);
                NumeralSlot slot = (NumeralSlot) this.extra;
                changed = changed | composerImpl.f(slot);
                Function0 onDone = (Function0) this.state;
                changed = changed | composerImpl.f(onDone);
                Object remembered = composerImpl.G();
                if (changed || remembered == emptySlot) {
                    // Here the slot sits in the second position and the done callback in the
                    // third, matching BroadcastClickAction mode 2; a change to the callback, the
                    // slot or the done callback rebuilds the action.
                    remembered = new BroadcastClickAction(onResult, slot, onDone, 2);
                    composerImpl.a0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.p(false);
                U0_2.i(onClick, null, false, null, null, null, null, null, null, DefaultResetLabel.content, composerImpl, 805306368, 510);
                return unit;
            }
            // Handles mode 6 and any other value not listed above.
            default: {
                L.m_2 composer = (L.m_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    q_2 skippable = (q_2) composer;
                    if (skippable.x()) {
                        skippable.L();
                        return unit;
                    }
                }
                q_2 composerImpl = (q_2) composer;
                composerImpl.Q(-913731105);
                Function1 onResult = (Function1) this.argument;
                boolean changed = composerImpl.f(onResult);
                Function0 onDone = (Function0) this.extra;
                changed = changed | composerImpl.f(onDone);
                Object remembered = composerImpl.G();
                if (changed || remembered == emptySlot) {
                    // BroadcastClickAction mode 3 reads the String from the f0_2 holder at click
                    // time, so a value set after the action was stored is still delivered.
                    remembered = new BroadcastClickAction(onResult, onDone, (f0_2) this.state, 3);
                    composerImpl.a0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.p(false);
                U0_2.i(onClick, null, false, null, null, null, null, null, null, TextConfirmLabel.content, composerImpl, 805306368, 510);
                return unit;
            }
        }
    }
}
