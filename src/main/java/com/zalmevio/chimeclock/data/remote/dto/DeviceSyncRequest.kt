/*
 * Gson-mapped request body that reports device state in a sync call; every field is nullable and
 * defaults to null, so callers can send only the values they have.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceSyncRequest(
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("fcm_token") val fcmToken: String? = null,
    @SerializedName("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @SerializedName("exact_alarm_status") val exactAlarmStatus: String? = null,
    @SerializedName("chime_success_rate") val chimeSuccessRate: Float? = null
)
