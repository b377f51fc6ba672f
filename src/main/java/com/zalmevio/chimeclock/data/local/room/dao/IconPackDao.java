package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.IconPackEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * These are Kotlin suspend functions seen from Java. Results come back through the Continuation,
 * and an insert replaces any row it conflicts with.
 */
public interface IconPackDao {

    Object insertPack(IconPackEntity entity, Continuation<? super Unit> continuation);

    Object insertPacks(List<IconPackEntity> entities, Continuation<? super Unit> continuation);

    Flow<List<IconPackEntity>> getAllPacksFlow();

}
