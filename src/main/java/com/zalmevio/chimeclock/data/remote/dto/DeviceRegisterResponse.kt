/*
 * Models the server's reply to device registration; only success is required, and every other
 * part, including the nested device, tenant, policy and thought objects, may be null.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * features and services map names to Boolean flags; either map is null when its key is absent from
 * the JSON.
 */
data class DeviceRegisterResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("device_token") val deviceToken: String? = null,
    @field:SerializedName("device") val device: DeviceDetailsDto? = null,
    @field:SerializedName("tenant") val tenant: TenantDetailsDto? = null,
    @field:SerializedName("features") val features: Map<String, Boolean>? = null,
    @field:SerializedName("services") val services: Map<String, Boolean>? = null,
    @field:SerializedName("schedule_policy") val schedulePolicy: SchedulePolicyDto? = null,
    @field:SerializedName("default_face_image_url") val defaultFaceImageUrl: String? = null,
    @field:SerializedName("today_thought") val todayThought: ThoughtDto? = null
)
