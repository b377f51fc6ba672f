/*
 * Resume frame that re-enters ChimeRepositoryImpl.readFromUri with null as its first argument and
 * this object as the continuation.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl;

public final class ChimeLoadContinuation extends BaseContinuation {
  public final ChimeRepositoryImpl repository;
  public Object result;
  public int label;

  public ChimeLoadContinuation(ChimeRepositoryImpl chimeRepositoryImpl, BaseContinuation continuation) {
    super(continuation);
    repository = chimeRepositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // The top bit of label is set before the call.
    label |= 0x80000000;
    obj = repository.readFromUri(null, this);
    // Completed results are boxed in a ResultBox; the suspension marker is returned as is.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
