/*
 * Resume frame that re-enters MappingFlowCollector.emit on the stored collector, passing null as
 * the value and this object as the continuation.
 */
package app.clock.async;

import app.chime.flow.MappingFlowCollector;
import app.continuations.BaseContinuation;
import app.coroutines.Continuation;

public final class CollectorEmitContinuation extends BaseContinuation {
  public final MappingFlowCollector collector;
  public Object result;
  public int label;

  public CollectorEmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
    super(continuation);
    collector = mappingFlowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        // The emit result is returned without a ResultBox.
        return collector.emit(null, this);
  }
}
