/*
 * Resume frame that re-enters BroadcastRepository.countSinceSync with itself as the continuation.
 */
package app.clock.async;

import app.continuations.BaseContinuation;

import com.zalmevio.chimeclock.data.repository.BroadcastRepository;

public final class BroadcastCountContinuation extends BaseContinuation {
  public final BroadcastRepository repository;
  public BroadcastRepository broadcastRepo;
  public Object result;
  public int label;
  public long lastSync;

  public BroadcastCountContinuation(BroadcastRepository broadcastRepository, BaseContinuation continuation) {
    super(continuation);
    repository = broadcastRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // The top bit of label is set before re-entry; countSinceSync gets 0L and its return value is
    // passed back as is.
    label |= 0x80000000;
    return BroadcastRepository.countSinceSync(repository, 0L, this);
  }
}
