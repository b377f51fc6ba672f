/*
 * Holds a named sound pack read by Gson, with its SoundDto entries nested under sounds.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Defaults mark the pack active with an empty sound list.
 */
data class SoundPackDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("is_active") val isActive: Boolean = true,
    @SerializedName("sounds") val sounds: List<SoundDto> = emptyList()
)
