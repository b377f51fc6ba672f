/*
 * Resume frame that re-enters TenantRepository.applySchedulePolicy on the stored repository, with
 * null as its first argument.
 */
package app.clock.async;

import app.continuations.BaseContinuation;

import com.zalmevio.chimeclock.data.repository.TenantRepository;

import java.util.Map;

public final class TenantLookupContinuation extends BaseContinuation {
  public final TenantRepository repository;
  public TenantRepository tenant;
  public Map tenantMap;
  public Object result;
  public int label;

  public TenantLookupContinuation(TenantRepository tenantRepository, BaseContinuation continuation) {
    super(continuation);
    repository = tenantRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    // The call's result, suspended or not, is returned unwrapped; label's top bit is set
    // beforehand.
    return repository.applySchedulePolicy(null, this);
  }
}
