/*
 * Resume frame that re-enters ThoughtRepositoryImpl.refreshTodayThought, passing null first and
 * this object as the continuation.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl;

public final class ThoughtSyncContinuation extends BaseContinuation {
  public final ThoughtRepositoryImpl repository;
  public ThoughtRepositoryImpl thoughtRepo;
  public Object result;
  public int label;

  public ThoughtSyncContinuation(ThoughtRepositoryImpl thoughtRepositoryImpl, BaseContinuation continuation) {
    super(continuation);
    repository = thoughtRepositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Sets label's top bit, keeping the lower bits.
    label |= 0x80000000;
    obj = repository.refreshTodayThought(null, this);
    // A result that did not suspend goes into a ResultBox; COROUTINE_SUSPENDED is returned
    // unchanged.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
