/*
 * Holds remote app configuration parsed by Gson, with JSON keys mapped to Kotlin properties
 * through field-targeted SerializedName annotations.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep these values.
 */
data class ConfigDto(
    @field:SerializedName("min_supported_version") val minSupportedVersion: String = "1.0.0",
    @field:SerializedName("latest_version") val latestVersion: String = "2.0.0",
    @field:SerializedName("min_supported_version_code") val minSupportedVersionCode: Int = 1,
    @field:SerializedName("latest_version_code") val latestVersionCode: Int = 2,
    @field:SerializedName("ticker_speed_default") val tickerSpeedDefault: Int = 50,
    @field:SerializedName("download_url") val downloadUrl: String? = null,
    @field:SerializedName("supported_languages") val supportedLanguages: List<LanguageDto> = emptyList()
)
