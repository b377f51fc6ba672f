/*
 * Room entity for queued acknowledgement actions on broadcasts, timestamped when built unless a
 * time is passed.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows each action at most once per broadcastId.
 */
@Entity(tableName = "queued_acknowledgements", indices = [Index(value = ["broadcastId", "action"], unique = true)])
data class QueuedAckEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val broadcastId: Long,
    val action: String,
    val timestamp: Long = System.currentTimeMillis()
)
