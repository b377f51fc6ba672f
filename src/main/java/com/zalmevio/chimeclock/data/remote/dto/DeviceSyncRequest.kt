package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so a sync can report any subset of device state.
 */
data class DeviceSyncRequest(
    @b_2("app_version") val appVersion: String? = null,
    @b_2("fcm_token") val fcmToken: String? = null,
    @b_2("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @b_2("exact_alarm_status") val exactAlarmStatus: String? = null,
    @b_2("chime_success_rate") val chimeSuccessRate: Float? = null
)
