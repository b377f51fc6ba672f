package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Thought reads are exposed as Flows, while writes, deletion and the count are single suspend
 * calls.
 */
public interface ThoughtDao {
    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object getCount(Continuation<? super Integer> continuation) throws Exception;

    Flow<ThoughtEntity> getLatestThought(String key);

    Flow<ThoughtEntity> getAnyLatestThought();

    Flow<ThoughtEntity> getThoughtForDate(String date, String key);

    Object insert(ThoughtEntity thoughtEntity, Continuation<? super Unit> continuation);

    Object insertAll(List<ThoughtEntity> thoughts, Continuation<? super Unit> continuation);
}
