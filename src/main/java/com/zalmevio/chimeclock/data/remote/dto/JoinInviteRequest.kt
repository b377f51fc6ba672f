/*
 * Gson-mapped request body for joining through an invite, identified by device UUID, carrying the
 * same optional device-state fields as DeviceSyncRequest.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Both code and qrToken are optional, and nothing here requires either one to be set.
 */
data class JoinInviteRequest(
    @SerializedName("code") val code: String? = null,
    @SerializedName("qr_token") val qrToken: String? = null,
    @SerializedName("device_uuid") val deviceUuid: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("fcm_token") val fcmToken: String? = null,
    @SerializedName("battery_optimization_status") val batteryOptimizationStatus: String? = null,
    @SerializedName("exact_alarm_status") val exactAlarmStatus: String? = null
)
