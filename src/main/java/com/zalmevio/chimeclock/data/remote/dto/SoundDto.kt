/*
 * Describes one sound read by Gson; url is non-null while file_path may be null.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * duration defaults to 0f and quarter_hint to null.
 */
data class SoundDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("file_path") val filePath: String?,
    @SerializedName("url") val url: String,
    @SerializedName("duration") val duration: Float = 0f,
    @SerializedName("quarter_hint") val quarterHint: Int? = null
)
