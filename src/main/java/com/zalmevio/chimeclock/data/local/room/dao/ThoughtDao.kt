package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity

import kotlinx.coroutines.flow.Flow

/**
 * Thought reads are exposed as Flows, while writes, deletion and the count are single suspend
 * calls.
 */
interface ThoughtDao {
    suspend fun deleteById(id: Long)

    @Throws(Exception::class)
    suspend fun getCount(): Int

    fun getLatestThought(language: String): Flow<ThoughtEntity?>

    fun getAnyLatestThought(): Flow<ThoughtEntity?>

    fun getThoughtForDate(date: String, language: String): Flow<ThoughtEntity?>

    suspend fun insert(thoughtEntity: ThoughtEntity)

    suspend fun insertAll(thoughts: List<ThoughtEntity>)
}
