/*
 * Holds every argument of StateSets.broadcastList so that invoke can repeat that call with only a
 * new composer. Those arguments are the broadcast list, the open, acknowledge, back and refresh
 * callbacks, a modifier and flags.
 */
package app.broadcast.ui;

import app.screens.StateSets;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BroadcastScreenLambda implements Function2<Object, Object, Object> {
    public final List broadcasts;
    public final Function1<Object, Object> onOpen;
    public final Function1<Object, Object> onAcknowledge;
    public final Function0<Object> onBack;
    public final Function0<Object> onRefresh;
    public final X.o_2 modifier;
    /**
     * Changed-flag bits from the original caller; the changedArg given to invoke is ignored and
     * these bits are used instead.
     */
    public final int flags;

    public BroadcastScreenLambda(List broadcasts, Function1<Object, Object> onOpen, Function1<Object, Object> onAcknowledge, Function0<Object> onBack, Function0<Object> onRefresh, X.o_2 modifier, int flags) {
        this.broadcasts = broadcasts;
        this.onOpen = onOpen;
        this.onAcknowledge = onAcknowledge;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        L.m_2 composer = (L.m_2) composerArg;
        // Bit 0 is forced on before L.d_2.P turns the stored flags into the final argument; for
        // example, a flags value of 4 becomes 5 before P sees it.
        int changedFlags = L.d_2.P(this.flags | 1);
        StateSets.broadcastList(this.broadcasts, this.onOpen, this.onAcknowledge, this.onBack, this.onRefresh, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
