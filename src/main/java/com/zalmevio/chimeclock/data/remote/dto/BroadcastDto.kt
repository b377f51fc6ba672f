/*
 * One broadcast message from the broadcasts list, with an optional image and link, plus a priority
 * and publish and expiry times.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class BroadcastDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("priority")
    val priority: String = "normal",
    @SerializedName("published_at")
    val publishedAt: String? = null,
    @SerializedName("expires_at")
    val expiresAt: String? = null
)
