/*
 * Room entity for one sound in a remote pack; the local path and quarterHint default to null, and
 * duration to zero.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * packId is indexed for per-pack queries.
 */
@Entity(tableName = "remote_sounds", indices = [Index(value = ["packId"])])
data class RemoteSoundEntity(
    @PrimaryKey val id: Long,
    val packId: Long,
    val name: String,
    val remoteUrl: String,
    val localFilePath: String? = null,
    val duration: Float = 0f,
    val quarterHint: Int? = null
)
