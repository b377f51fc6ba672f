/*
 * Resume frame for BroadcastRepository.ackQueued; invokeSuspend stores the incoming value and
 * re-enters ackQueued with this object.
 */
package app.clock.async;

import app.continuations.BaseContinuation;

import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity;
import com.zalmevio.chimeclock.data.remote.api.V2ApiService;
import com.zalmevio.chimeclock.data.repository.BroadcastRepository;

import java.util.Iterator;

public final class BroadcastAckContinuation extends BaseContinuation {
  public final BroadcastRepository repository;
  public V2ApiService api;
  public BroadcastRepository broadcastRepo;
  public Object result;
  public Object firstResult;
  public int label;
  /**
   * Not set by this class, which writes only result and label.
   */
  public Iterator iterator;
  public QueuedAckEntity ack;

  public BroadcastAckContinuation(BroadcastRepository broadcastRepository, BaseContinuation continuation) {
    super(continuation);
    repository = broadcastRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) throws Exception{
    result = obj;
    // Sets the top bit of label while keeping its lower bits, then re-enters; ackQueued's return
    // value, suspension marker included, is passed back unwrapped.
    label |= 0x80000000;
    return BroadcastRepository.ackQueued(repository, this);
  }
}
