/*
 * Gson-mapped single icon; only id and url are non-null, and slot and filePath may be absent.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class IconDto(
    @SerializedName("id") val id: Long,
    @SerializedName("slot") val slot: Int?,
    @SerializedName("file_path") val filePath: String?,
    @SerializedName("url") val url: String
)
