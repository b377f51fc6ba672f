/*
 * Describes the JSON reply to an invite join, which Gson maps to fields through the snake_case key
 * in each SerializedName annotation.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only success is required; every other field defaults to null, so a failed reply carrying just a
 * message still fits.
 */
data class JoinInviteResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String? = null,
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
    @SerializedName("schedule_policy")
    val schedulePolicy: SchedulePolicyDto? = null,
    @SerializedName("default_face_image_url")
    val defaultFaceImageUrl: String? = null
)
