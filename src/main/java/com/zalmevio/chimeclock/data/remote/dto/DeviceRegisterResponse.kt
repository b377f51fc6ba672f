package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only success lacks a default. Every other field is nullable, so token, device and maps need null
 * checks even when success is true.
 */
data class DeviceRegisterResponse(
    @field:b_2("success") val success: Boolean,
    @field:b_2("message") val message: String? = null,
    @field:b_2("device_token") val deviceToken: String? = null,
    @field:b_2("device") val device: DeviceDetailsDto? = null,
    @field:b_2("tenant") val tenant: TenantDetailsDto? = null,
    @field:b_2("features") val features: Map<String, Boolean>? = null,
    @field:b_2("services") val services: Map<String, Boolean>? = null,
    @field:b_2("schedule_policy") val schedulePolicy: SchedulePolicyDto? = null,
    @field:b_2("default_face_image_url") val defaultFaceImageUrl: String? = null,
    @field:b_2("today_thought") val todayThought: ThoughtDto? = null
)
