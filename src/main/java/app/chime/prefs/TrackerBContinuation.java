/*
 * Resume frame for ChimeReliabilityTracker.loadHistory, holding a JsonCodec and the last result.
 * invokeSuspend saves the result, sets the sign bit of state, and calls loadHistory on the tracker
 * again with this frame.
 */
package app.chime.prefs;

import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker;

public final class TrackerBContinuation extends continuations.Continuation {
    public json.JsonCodec cache;
    public Object result;
    public int state;
    public final ChimeReliabilityTracker tracker;

    public TrackerBContinuation(ChimeReliabilityTracker chimeReliabilityTracker, continuations.Continuation continuation) {
        super(continuation);
        this.tracker = chimeReliabilityTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.tracker.loadHistory(this);
    }
}
