/*
 * Resume frame for TenantRepository.joinWithInvite, which receives the repository, two null
 * arguments and this object; finished results come back inside a ResultBox.
 */
package app.clock.async;

import app.chime.prefs.DeviceHealthStatus;
import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.TenantRepository;

public final class TenantUpdateContinuation extends BaseContinuation {
  public final TenantRepository repository;
  /**
   * This class never assigns these fields; invokeSuspend touches only result and label.
   */
  public DeviceHealthStatus schedule;
  public Object userId;
  public Object sessionId;
  public Object requestId;
  public Object payload;
  public TenantRepository tenant;
  public Object result;
  public int label;

  public TenantUpdateContinuation(TenantRepository tenantRepository, BaseContinuation continuation) {
    super(continuation);
    repository = tenantRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    obj = TenantRepository.joinWithInvite(repository, null, null, this);
    // Boxing is skipped for COROUTINE_SUSPENDED, so the caller can still detect suspension.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
