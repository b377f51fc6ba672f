package com.zalmevio.chimeclock.data.local.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Locally cached tenant profile.
 *
 * [slug] is the URL-safe identifier. [orgCode] is the organisation code.
 * [status] defaults to "active".
 * [defaultFaceImageUrl] is used when a member has no personal face image yet.
 * [activeSchedulePolicyJson] holds the active schedule policy as JSON.
 */
@Entity(tableName = "tenant_info")
data class TenantEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val slug: String,
    val orgCode: String,
    val logoUrl: String? = null,
    val brandColorsJson: String? = null,
    val lockedBranding: Boolean = false,
    val status: String = "active",
    val defaultFaceImageUrl: String? = null,
    val activeSchedulePolicyJson: String? = null,
    val lastSyncedAt: Long = System.currentTimeMillis()
)
