package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * filePath is nullable yet has no default, so it must be passed; duration defaults to 0f.
 */
data class SoundDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("file_path") val filePath: String?,
    @b_2("url") val url: String,
    @b_2("duration") val duration: Float = 0f,
    @b_2("quarter_hint") val quarterHint: Int? = null
)
