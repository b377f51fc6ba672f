/*
 * Holds the resumption state of a suspended emit on a MappingFlowCollector. When resumed, it keeps
 * the resumed value in result and calls emit again with itself as the continuation and null as the
 * emitted value.
 */
package app.chime.prefs;

import app.chime.flow.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector this$0;

    public FlowEmitState(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
