/*
 * Describes the JSON reply when polling a join request, mapped by Gson through the snake_case key
 * on each field.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Beyond success and status, every field defaults to null, since a reply may carry no token,
 * device id, member or tenant.
 */
data class JoinRequestStatusResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status")
    val status: String,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("device_id")
    val deviceId: Long? = null,
    @SerializedName("member")
    val member: MemberDetailsDto? = null,
    @SerializedName("tenant")
    val tenant: TenantDetailsDto? = null,
    @SerializedName("features")
    val features: Map<String, Boolean>? = null,
    @SerializedName("services")
    val services: Map<String, Boolean>? = null,
    @SerializedName("message")
    val message: String? = null
)
