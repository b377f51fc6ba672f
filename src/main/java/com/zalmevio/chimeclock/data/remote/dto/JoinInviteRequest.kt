package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only deviceUuid is required; code and qrToken both default to null, so either may be sent.
 */
data class JoinInviteRequest(
    @b_2("code") val code: String? = null,
    @b_2("qr_token") val qrToken: String? = null,
    @b_2("device_uuid") val deviceUuid: String,
    @b_2("name") val name: String? = null,
    @b_2("app_version") val appVersion: String? = null,
    @b_2("fcm_token") val fcmToken: String? = null,
    @b_2("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @b_2("exact_alarm_status") val exactAlarmStatus: String? = null
)
