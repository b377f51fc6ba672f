package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Locally cached thought-of-the-day.
 */
@Entity(tableName = "cached_thoughts")
data class ThoughtEntity(
    @PrimaryKey val id: Long,
    val text: String,
    val author: String? = null,
    val language: String = "en",
    val publishDate: String? = null,
    val isActive: Boolean = true,
    val cachedAt: Long = System.currentTimeMillis()
)
