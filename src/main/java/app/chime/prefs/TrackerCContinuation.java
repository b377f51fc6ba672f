/*
 * Resume frame for ChimeReliabilityTracker.recordAttempt, holding a flag, a Context, a JsonCodec,
 * two time values and the last result. invokeSuspend saves the result, sets the sign bit of state,
 * and calls recordAttempt again with false as its boolean argument and this frame.
 */
package app.chime.prefs;

import android.content.Context;

import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker;

public final class TrackerCContinuation extends continuations.Continuation {
    public boolean flag;
    public Context context;
    public json.JsonCodec cache;
    public long startTime;
    public long timestamp;
    public Object result;
    public int state;
    public final ChimeReliabilityTracker tracker;

    public TrackerCContinuation(ChimeReliabilityTracker chimeReliabilityTracker, continuations.Continuation continuation) {
        super(continuation);
        this.tracker = chimeReliabilityTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ChimeReliabilityTracker.recordAttempt(this.tracker, false, this);
    }
}
