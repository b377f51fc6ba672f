/*
 * Holds one broadcast row. Its flags track delivery, reading, acknowledgement and retraction.
 */
package com.zalmevio.chimeclock.data.local.room.entity

/**
 * receivedAt defaults to the moment the object is built, not when it is stored.
 */
data class BroadcastEntity(
    val id: Long,
    val tenantId: Long,
    val title: String,
    val body: String,
    val imageUrl: String? = null,
    val priority: String = "normal",
    val publishedAt: Long? = null,
    val expiresAt: Long? = null,
    val isDelivered: Boolean = true,
    val isRead: Boolean = false,
    val isAcknowledged: Boolean = false,
    val acknowledgedAt: Long? = null,
    val isRetracted: Boolean = false,
    val linkUrl: String? = null,
    val receivedAt: Long = System.currentTimeMillis(),
)
