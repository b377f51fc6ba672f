package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Without arguments, the minimum version code is 1 and the latest is 2; nothing ties these codes
 * to the version strings.
 */
data class ConfigDto(
    @field:b_2("min_supported_version") val minSupportedVersion: String = "1.0.0",
    @field:b_2("latest_version") val latestVersion: String = "2.0.0",
    @field:b_2("min_supported_version_code") val minSupportedVersionCode: Int = 1,
    @field:b_2("latest_version_code") val latestVersionCode: Int = 2,
    @field:b_2("ticker_speed_default") val tickerSpeedDefault: Int = 50,
    @field:b_2("download_url") val downloadUrl: String? = null,
    @field:b_2("supported_languages") val supportedLanguages: List<LanguageDto> = emptyList()
)
