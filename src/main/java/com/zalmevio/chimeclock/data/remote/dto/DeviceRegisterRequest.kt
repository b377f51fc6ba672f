package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only orgCode and deviceUuid are required; every other field defaults to null and may be left
 * unset.
 */
data class DeviceRegisterRequest(
    @field:b_2("org_code") val orgCode: String,
    @field:b_2("device_uuid") val deviceUuid: String,
    @field:b_2("name") val name: String? = null,
    @field:b_2("device_group") val deviceGroup: String? = null,
    @field:b_2("app_version") val appVersion: String? = null,
    @field:b_2("fcm_token") val fcmToken: String? = null,
    @field:b_2("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @field:b_2("exact_alarm_status") val exactAlarmStatus: String? = null
)
