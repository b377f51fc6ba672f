package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only success has no default; callers must handle every other field being null.
 */
data class DeviceSyncResponse(
    @b_2("success") val success: Boolean,
    @b_2("message") val message: String? = null,
    @b_2("tenant") val tenant: TenantDetailsDto? = null,
    @b_2("features") val features: Map<String, Boolean>? = null,
    @b_2("services") val services: Map<String, Boolean>? = null,
    @b_2("schedule_policy") val schedulePolicy: SchedulePolicyDto? = null,
    @b_2("default_face_image_url") val defaultFaceImageUrl: String? = null
)
