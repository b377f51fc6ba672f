/*
 * Resume frame that re-enters BroadcastRepository.collectBroadcasts with itself as the
 * continuation.
 */
package app.clock.async;

import app.continuations.BaseContinuation;

import com.zalmevio.chimeclock.data.repository.BroadcastRepository;

public final class BroadcastCollectContinuation extends BaseContinuation {
  public final BroadcastRepository repository;
  public Object result;
  public int label;

  public BroadcastCollectContinuation(BroadcastRepository broadcastRepository, BaseContinuation continuation) {
    super(continuation);
    repository = broadcastRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    // Passes 0L and null for the leading arguments and returns the call's result without a
    // ResultBox; label's top bit is set first.
    return BroadcastRepository.collectBroadcasts(repository, 0L, null, this);
  }
}
