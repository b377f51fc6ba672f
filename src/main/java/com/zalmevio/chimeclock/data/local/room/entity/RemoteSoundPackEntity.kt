/*
 * Room entity for a remote sound pack keyed by packId; the description is optional and both status
 * flags start false.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_sound_packs")
data class RemoteSoundPackEntity(
    @PrimaryKey val packId: Long,
    val name: String,
    val description: String? = null,
    val isDownloaded: Boolean = false,
    val isApplied: Boolean = false
)
