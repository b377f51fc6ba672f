package app.broadcast.ui;


import app.screens.StateSets;

import java.util.List;
import kotlin.Unit;

/**
 * recomposition entry that calls StateSets.broadcastList again with the captured arguments
 */
public final class BroadcastScreenLambda implements O3.e_2 {
    public final List broadcasts;
    public final O3.c_2 onSelect;
    public final O3.c_2 onBack;
    public final O3.a_2 onRefresh;
    public final O3.a_2 onShare;
    public final X.o_2 modifier;
    public final int flags;

    public BroadcastScreenLambda(List broadcasts, O3.c_2 onSelect, O3.c_2 onBack, O3.a_2 onRefresh, O3.a_2 onShare, X.o_2 modifier, int flags) {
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
        O3.a_2 share = this.onShare;
        X.o_2 layoutModifier = this.modifier;
        // arguments keep the same order as the constructor, followed by the composer and the
        // adjusted flags
        StateSets.broadcastList(this.broadcasts, this.onSelect, this.onBack, this.onRefresh, share, layoutModifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
