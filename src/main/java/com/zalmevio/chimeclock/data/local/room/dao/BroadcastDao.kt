/*
 * Declares the queries and writes on stored broadcasts. Reads that callers observe return Flow,
 * and writes and one-off reads suspend. Default time arguments are evaluated at each call, so
 * "now" is always the moment of the call.
 */
package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import kotlinx.coroutines.flow.Flow

interface BroadcastDao {
    fun getActiveBroadcasts(now: Long = System.currentTimeMillis()): Flow<List<BroadcastEntity>>

    fun getUrgentUnacknowledged(now: Long = System.currentTimeMillis()): Flow<BroadcastEntity?>

    fun getAllBroadcasts(): Flow<List<BroadcastEntity>>

    @Throws(Exception::class)
    suspend fun getAllBroadcastsSnapshot(): List<BroadcastEntity>

    fun getUnreadCount(now: Long = System.currentTimeMillis()): Flow<Int>

    @Throws(Exception::class)
    suspend fun getById(id: Long): BroadcastEntity?

    suspend fun insertOrUpdate(entity: BroadcastEntity)

    suspend fun insertOrUpdate(entities: List<BroadcastEntity>)

    suspend fun markRead(id: Long)

    suspend fun markAcknowledged(id: Long, acknowledgedAt: Long = System.currentTimeMillis())

    suspend fun retractBroadcast(id: Long)

    suspend fun markAllRetracted()

    suspend fun markAbsentAsRetracted(ids: List<Long>)

    suspend fun deleteExpired(now: Long = System.currentTimeMillis())

    /**
     * The default cutoff is 30 days back: 30·24·60·60·1000 = 2,592,000,000 ms. The L suffixes keep
     * this in Long, since it is past the Int maximum.
     */
    suspend fun pruneOldMessages(cutoff: Long = System.currentTimeMillis() - 30L * 24L * 60L * 60L * 1000L)

    suspend fun clearAll()
}
