package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity;

import java.util.List;

/**
 * These are suspend functions seen from Java. insert resolves to the SQLite rowId that Room
 * reports for the newly inserted row.
 */
public interface QueuedAckDao {

    Object insert(QueuedAckEntity entity, Continuation<? super Long> continuation);

    Object getAllPending(Continuation<? super List<QueuedAckEntity>> continuation) throws Exception;

    Object deleteByBroadcastAndAction(long broadcastId, String action, Continuation<? super Unit> continuation);

    Object deleteById(long queueId, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);
}
