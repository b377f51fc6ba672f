/*
 * Holds the remote configuration reply as Gson reads it: a success flag, tenant details, feature
 * and service on/off maps, a schedule policy, a default face image URL, and loosely typed pack and
 * version data.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field but success is nullable. packs and versionInfo are typed Map<String, Any>, so Gson
 * fills them with generic values: nested objects arrive as maps and numbers as Double.
 */
data class V2ConfigResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("tenant") val tenant: TenantDetailsDto? = null,
    @SerializedName("features") val features: Map<String, Boolean>? = null,
    @SerializedName("services") val services: Map<String, Boolean>? = null,
    @SerializedName("schedule_policy") val schedulePolicy: SchedulePolicyDto? = null,
    @SerializedName("default_face_image_url") val defaultFaceImageUrl: String? = null,
    @SerializedName("packs") val packs: Map<String, Any>? = null,
    @SerializedName("version_info") val versionInfo: Map<String, Any>? = null
)
