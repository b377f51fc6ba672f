/*
 * Gson-mapped reply to a device sync: a success flag plus optional tenant details, feature and
 * service flag maps, a schedule policy and a default face image URL.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this without running the Kotlin constructor, so an absent success field may
 * arrive as false.
 */
data class DeviceSyncResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("tenant") val tenant: TenantDetailsDto? = null,
    @SerializedName("features") val features: Map<String, Boolean>? = null,
    @SerializedName("services") val services: Map<String, Boolean>? = null,
    @SerializedName("schedule_policy") val schedulePolicy: SchedulePolicyDto? = null,
    @SerializedName("default_face_image_url") val defaultFaceImageUrl: String? = null
)
