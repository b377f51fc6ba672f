/*
 * A language entry with its code and name, read by Gson from JSON.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LanguageDto(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
)
