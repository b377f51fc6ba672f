/*
 * Resume frame that re-enters PackRepositoryImpl.refreshPacks with this object as its only
 * argument.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl;

public final class PackSyncContinuation extends BaseContinuation {
  public final PackRepositoryImpl repository;
  public int label;
  public Object result;

  public PackSyncContinuation(PackRepositoryImpl packRepositoryImpl, BaseContinuation continuation) {
    super(continuation);
    repository = packRepositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label is set first.
        label |= 0x80000000;
        obj = repository.refreshPacks(this);
        // Completed results are wrapped in a ResultBox; COROUTINE_SUSPENDED is returned unchanged,
        // so suspension is not mistaken for a value.
        if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            obj = new ResultBox(obj);
        }
        return obj;

  }
}
