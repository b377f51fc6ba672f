/*
 * JSON reply to a submitted join request, mapped by Gson through snake_case keys.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Request id, poll token and message default to null when absent.
 */
data class JoinRequestSubmitResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status")
    val status: String,
    @SerializedName("request_id")
    val requestId: Long? = null,
    @SerializedName("poll_token")
    val pollToken: String? = null,
    @SerializedName("message")
    val message: String? = null
)
