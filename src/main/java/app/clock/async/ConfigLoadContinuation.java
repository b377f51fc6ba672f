/*
 * Resume frame that re-enters ConfigRepositoryImpl.fetchConfig with this object as its only
 * argument.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.repository.ConfigRepositoryImpl;

public final class ConfigLoadContinuation extends BaseContinuation {
  public final ConfigRepositoryImpl repository;
  public Object result;
  public int label;

  public ConfigLoadContinuation(ConfigRepositoryImpl configRepositoryImpl, BaseContinuation continuation) {
    super(continuation);
    repository = configRepositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
      result = obj;
      // Sets the top bit of label and keeps the lower bits.
      label |= 0x80000000;
      obj = repository.fetchConfig(this);
      // A value returned without suspending is wrapped in a ResultBox; COROUTINE_SUSPENDED is
      // passed through bare.
      if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
          obj = new ResultBox(obj);
      }
      return obj;
  }
}
