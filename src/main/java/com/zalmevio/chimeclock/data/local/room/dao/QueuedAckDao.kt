package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity

/**
 * These are suspend functions seen from Java. insert resolves to the SQLite rowId that Room
 * reports for the newly inserted row.
 */
interface QueuedAckDao {

    suspend fun insert(entity: QueuedAckEntity): Long

    @Throws(Exception::class)
    suspend fun getAllPending(): List<QueuedAckEntity>

    suspend fun deleteByBroadcastAndAction(broadcastId: Long, action: String)

    suspend fun deleteById(queueId: Long)

    suspend fun clearAll()
}
