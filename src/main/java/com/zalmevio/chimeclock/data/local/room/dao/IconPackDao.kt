package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.IconPackEntity

import kotlinx.coroutines.flow.Flow

/**
 * These are Kotlin suspend functions seen from Java. Results come back through the Continuation,
 * and an insert replaces any row it conflicts with.
 */
interface IconPackDao {

    suspend fun insertPack(entity: IconPackEntity)

    suspend fun insertPacks(entities: List<IconPackEntity>)

    fun getAllPacksFlow(): Flow<List<IconPackEntity>>

}
