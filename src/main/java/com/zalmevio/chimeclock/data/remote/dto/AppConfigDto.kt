/*
 * Holds the app-config reply: version codes and names that bound supported releases, an update
 * location, optional feature flags and server time strings.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and absent
 * fields keep their defaults.
 */
data class AppConfigDto(
    @SerializedName("min_supported_version_code")
    val minSupportedVersionCode: Int = 1,
    @SerializedName("latest_version_code")
    val latestVersionCode: Int = 2,
    @SerializedName("min_supported_version")
    val minSupportedVersion: String = "1.0.0",
    @SerializedName("latest_version")
    val latestVersion: String = "2.0.0",
    @SerializedName("update_url")
    val updateUrl: String = "https://downloads.example/clock/",
    @SerializedName("features")
    val features: Map<String, Boolean>? = null,
    @SerializedName("server_time")
    val serverTime: String? = null,
    @SerializedName("server_time_utc")
    val serverTimeUtc: String? = null
)
