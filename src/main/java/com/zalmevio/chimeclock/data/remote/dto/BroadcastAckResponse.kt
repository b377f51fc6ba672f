package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply to an acknowledgement; receipt stays an untyped map, so Gson reads its numbers as Double.
 */
data class BroadcastAckResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("receipt")
    val receipt: Map<String, Any?>? = null
)
