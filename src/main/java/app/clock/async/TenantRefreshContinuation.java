/*
 * Keeps the repository to resume on, plus result and label slots; invokeSuspend fills result and
 * sets label's top bit before re-entering.
 */
package app.clock.async;

import app.continuations.BaseContinuation;

import com.zalmevio.chimeclock.data.repository.TenantRepository;

/**
 * Resume frame for TenantRepository.updateFcmToken, which receives this frame back.
 */
public final class TenantRefreshContinuation extends BaseContinuation {
  public final TenantRepository repository;
  public TenantRepository tenant;
  public Object result;
  public int label;

  public TenantRefreshContinuation(TenantRepository tenantRepository, BaseContinuation continuation) {
    super(continuation);
    repository = tenantRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    // null fills the middle argument, and the return value is not boxed.
    return TenantRepository.updateFcmToken(repository, null, this);
  }
}
