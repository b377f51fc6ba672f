/*
 * Resume frame for a suspended MappingFlowCollector.emit call. invokeSuspend saves the delivered
 * result, sets the sign bit of state, and calls emit again with a null value and this frame.
 */
package app.chime.prefs;

import app.chime.flow.MappingFlowCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends continuations.Continuation {
    public Object value;
    public int state;
    public final MappingFlowCollector collector;

    public EmitContinuation2(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Only the top bit is set; the lower bits of state stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
