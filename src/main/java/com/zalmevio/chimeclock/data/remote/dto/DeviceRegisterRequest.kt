/*
 * Request body for registering a device, written by Gson under snake_case JSON names.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only orgCode and deviceUuid are required; the other fields default to null, and under Gson's
 * default settings null fields are left out of the JSON.
 */
data class DeviceRegisterRequest(
    @field:SerializedName("org_code") val orgCode: String,
    @field:SerializedName("device_uuid") val deviceUuid: String,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("device_group") val deviceGroup: String? = null,
    @field:SerializedName("app_version") val appVersion: String? = null,
    @field:SerializedName("fcm_token") val fcmToken: String? = null,
    @field:SerializedName("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @field:SerializedName("exact_alarm_status") val exactAlarmStatus: String? = null
)
