/*
 * Combines the source flows into the given collector through CombineKt.combineInternal, choosing
 * the helper variants by mode. The flows array is shared by reference between the combine call and
 * the ItemArrayFactory.
 */
package app.clock.async;

import app.core.Unit;
import app.coroutines.Continuation;
import app.intrinsics.CoroutineIntrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {
  public final int mode;
  public final Flow[] flows;

  public CombinedFlow(Flow[] sourceFlows, int combineMode) {
    mode = combineMode;
    flows = sourceFlows;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    switch (mode) {
      // Any mode other than 0 uses variant 1 of both helpers.
      default: {
        Flow[] otherFlows = flows;
        Object obj = CombineKt.combineInternal(collector, otherFlows, new ItemArrayFactory(otherFlows, 1), new ItemListCollector(3, null, 1), continuation);
        // Unit is returned once combining completes without suspending; otherwise the suspension
        // marker passes through.
        if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return obj;
      }
      case 0: {
        Flow[] firstFlows = flows;
        Object obj = CombineKt.combineInternal(collector, firstFlows, new ItemArrayFactory(firstFlows, 0), new ItemListCollector(3, null, 0), continuation);
        if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return obj;
      }
    }
  }
}
