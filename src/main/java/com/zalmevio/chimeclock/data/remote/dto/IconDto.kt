package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Slot and file path may be null; id and url have no default.
 */
data class IconDto(
    @b_2("id") val id: Long,
    @b_2("slot") val slot: Int?,
    @b_2("file_path") val filePath: String?,
    @b_2("url") val url: String
)
