/*
 * Resume frame for TenantRepository.syncDeviceState, which takes the repository and this object; a
 * completed result is wrapped in a ResultBox.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.remote.dto.TenantDetailsDto;
import com.zalmevio.chimeclock.data.repository.TenantRepository;

public final class TenantDetailsContinuation extends BaseContinuation {
  public final TenantRepository repository;
  /**
   * Not written by this class; only result and label are set here.
   */
  public Object tenantId;
  public Object requestKey;
  public TenantRepository tenant;
  public TenantDetailsDto details;
  public Object result;
  public int label;

  public TenantDetailsContinuation(TenantRepository tenantRepository, BaseContinuation continuation) {
    super(continuation);
    repository = tenantRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    obj = TenantRepository.syncDeviceState(repository, this);
    // COROUTINE_SUSPENDED skips the boxing and is returned as is.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
