/*
 * Holds one member as read by Gson from JSON.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * external_id and depth default to null when not set.
 */
data class MemberDetailsDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("external_id") val externalId: String? = null,
    @SerializedName("depth") val depth: Int? = null
)
