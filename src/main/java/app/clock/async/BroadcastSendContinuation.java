/*
 * Resume frame for BroadcastRepository.sendBatches, which takes only the repository and this
 * object; a finished result comes back wrapped in a ResultBox.
 */
package app.clock.async;

import app.continuations.BaseContinuation;
import app.core.ResultBox;
import app.intrinsics.CoroutineIntrinsics;

import com.zalmevio.chimeclock.data.remote.dto.BroadcastDto;
import com.zalmevio.chimeclock.data.repository.BroadcastRepository;

import java.util.Collection;
import java.util.Iterator;

public final class BroadcastSendContinuation extends BaseContinuation {
  public final BroadcastRepository repository;
  public BroadcastDto dto;
  public Object source;
  /**
   * The collection, iterator and id fields are not written by this class; it sets only result and
   * label.
   */
  public Collection batch;
  public Collection pending;
  public BroadcastRepository broadcastRepo;
  public Object result;
  public Iterator iterator;
  public Long endId;
  public Collection processed;
  public Object snapshot;
  public Long startId;
  public int label;

  public BroadcastSendContinuation(BroadcastRepository broadcastRepository, BaseContinuation continuation) {
    super(continuation);
    repository = broadcastRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    obj = BroadcastRepository.sendBatches(repository, this);
    // Only a non-suspended result is boxed, so COROUTINE_SUSPENDED reaches the caller unchanged.
    if (obj != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
      obj = new ResultBox(obj);
    }
    return obj;
  }
}
