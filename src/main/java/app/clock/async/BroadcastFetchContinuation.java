/*
 * Resume frame that re-enters BroadcastRepository.fetchPage and boxes a finished result.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.BroadcastRepository;

import retrofit2.Response;

public final class BroadcastFetchContinuation extends BaseContinuation {

  public final BroadcastRepository repository;
  public Response response;
  public BroadcastRepository broadcastRepo;
  public long lastId;
  public Object result;
  public int label;

  public BroadcastFetchContinuation(BroadcastRepository broadcastRepository, BaseContinuation continuation) {
    super(continuation);
    repository = broadcastRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    // 0L goes in as the number argument, after label gets its top bit.
    obj = BroadcastRepository.fetchPage(repository, 0L, this);
    // A completed value is wrapped in a ResultBox; COROUTINE_SUSPENDED is returned bare, so the
    // caller can still see the suspension.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
