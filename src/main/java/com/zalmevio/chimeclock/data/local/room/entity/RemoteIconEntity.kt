/*
 * Room entity for one icon of a remote pack, with an optional slot; localFilePath is null by
 * default.
 */
package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * packId is indexed for lookups by pack.
 */
@Entity(tableName = "remote_icons", indices = [Index(value = ["packId"])])
data class RemoteIconEntity(
    @PrimaryKey val id: Long,
    val packId: Long,
    val slot: Int?,
    val remoteUrl: String,
    val localFilePath: String? = null
)
