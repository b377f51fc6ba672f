package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * These are suspend functions seen from Java. getSlot resolves to null when no row has the given
 * slotIndex.
 */
public interface NumeralSlotDao {

    Object insertOrUpdate(NumeralSlotEntity entity, Continuation<? super Unit> continuation);

    Object insertAll(List<NumeralSlotEntity> entities, Continuation<? super Unit> continuation);

    Object getAllSlots(Continuation<? super List<NumeralSlotEntity>> continuation) throws Exception;

    Flow<List<NumeralSlotEntity>> getAllSlotsFlow();

    Object getSlot(int slotIndex, Continuation<? super NumeralSlotEntity> continuation) throws Exception;

    // Varsayılana dönme fonksiyonu (Reset Grid)
    Object resetAllToDefault(Continuation<? super Unit> continuation);

}
