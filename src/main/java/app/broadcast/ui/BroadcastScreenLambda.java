package app.broadcast.ui;

import app.screens.StateSets;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * recomposition entry that calls StateSets.broadcastList again with the captured arguments
 */
public final class BroadcastScreenLambda implements Function2<Object, Object, Object> {
    public final List broadcasts;
    public final Function1<Object, Object> onSelect;
    public final Function1<Object, Object> onBack;
    public final Function0<Object> onRefresh;
    public final Function0<Object> onShare;
    public final X.o_2 modifier;
    public final int flags;

    public BroadcastScreenLambda(List broadcasts, Function1<Object, Object> onSelect, Function1<Object, Object> onBack, Function0<Object> onRefresh, Function0<Object> onShare, X.o_2 modifier, int flags) {
        this.broadcasts = broadcasts;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        L.m_2 composer = (L.m_2) composerArg;
        // sets the low bit of the stored flags before passing them on, e.g. flags 6 becomes 7
        int changedFlags = L.d_2.P(this.flags | 1);
        Function0 share = this.onShare;
        X.o_2 layoutModifier = this.modifier;
        // arguments keep the same order as the constructor, followed by the composer and the
        // adjusted flags
        StateSets.broadcastList(this.broadcasts, this.onSelect, this.onBack, this.onRefresh, share, layoutModifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
