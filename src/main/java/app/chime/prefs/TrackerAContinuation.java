/*
 * Resume frame for ChimeReliabilityTracker.getReliabilityStatus. Its fields hold a Context, a
 * start time, a tracker and the last result between suspensions. invokeSuspend saves the result,
 * sets the sign bit of state, and calls getReliabilityStatus again with ownerTracker and this
 * frame.
 */
package app.chime.prefs;

import android.content.Context;

import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker;

public final class TrackerAContinuation extends continuations.Continuation {
    public Context context;
    public long startMillis;
    public ChimeReliabilityTracker tracker;
    public Object result;
    public int state;
    public final ChimeReliabilityTracker ownerTracker;

    public TrackerAContinuation(ChimeReliabilityTracker chimeReliabilityTracker, continuations.Continuation continuation) {
        super(continuation);
        this.ownerTracker = chimeReliabilityTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ChimeReliabilityTracker.getReliabilityStatus(this.ownerTracker, this);
    }
}
