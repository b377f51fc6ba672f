/*
 * Resume frame that re-enters SinkCollector.emit on the stored collector, with a null value and
 * this object.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.coroutines.Continuation;
import app.sink.SinkCollector;

public final class FlowEmitContinuation extends BaseContinuation {
  public final SinkCollector collector;
  public Object result;
  public int label;

  public FlowEmitContinuation(SinkCollector sinkCollector, Continuation continuation) {
    super(continuation);
    collector = sinkCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    // The result is returned unwrapped; no ResultBox is applied.
    return collector.emit(null, this);
  }
}
