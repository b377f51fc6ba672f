/*
 * Room entity for a remote icon pack keyed by packId; the downloaded and applied flags both
 * default to false.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_icon_packs")
data class RemoteIconPackEntity(
    @PrimaryKey val packId: Long,
    val name: String,
    val isDownloaded: Boolean = false,
    val isApplied: Boolean = false
)
