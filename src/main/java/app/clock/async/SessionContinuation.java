/*
 * Resume frame that re-enters SessionSource.openSession with this object and returns its result
 * unwrapped.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.network.SessionSource;

public final class SessionContinuation extends BaseContinuation {
  public final SessionSource repository;
  public SessionSource source;
  public Object result;
  public int label;

  public SessionContinuation(SessionSource sessionSource, BaseContinuation continuation) {
    super(continuation);
    repository = sessionSource;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's top bit while keeping the lower bits, before the re-entry.
        label |= 0x80000000;
        return repository.openSession(this);
  }
}
