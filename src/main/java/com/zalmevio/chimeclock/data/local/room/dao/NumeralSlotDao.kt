package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity

import kotlinx.coroutines.flow.Flow

/**
 * These are suspend functions seen from Java. getSlot resolves to null when no row has the given
 * slotIndex.
 */
interface NumeralSlotDao {

    suspend fun insertOrUpdate(entity: NumeralSlotEntity)

    suspend fun insertAll(entities: List<NumeralSlotEntity>)

    @Throws(Exception::class)
    suspend fun getAllSlots(): List<NumeralSlotEntity>

    fun getAllSlotsFlow(): Flow<List<NumeralSlotEntity>>

    @Throws(Exception::class)
    suspend fun getSlot(slotIndex: Int): NumeralSlotEntity?

    // Varsayılana dönme fonksiyonu (Reset Grid)
    suspend fun resetAllToDefault()

}
