/*
 * Resume frame that re-enters PackRepositoryImpl.downloadPack with 0L and this object.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl;

public final class PackFetchContinuation extends BaseContinuation {
  public final PackRepositoryImpl repository;
  public Object result;
  public int label;

  public PackFetchContinuation(PackRepositoryImpl packRepositoryImpl, BaseContinuation continuation) {
    super(continuation);
    repository = packRepositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // The top bit of label is set before the call.
    label |= 0x80000000;
    obj = repository.downloadPack(0L, this);
    // Only a completed result is boxed in a ResultBox, so the suspension marker still reaches the
    // caller.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
