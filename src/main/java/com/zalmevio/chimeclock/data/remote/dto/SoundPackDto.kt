package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * isActive defaults to true, and sounds to an empty list rather than null.
 */
data class SoundPackDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("description") val description: String? = null,
    @b_2("is_active") val isActive: Boolean = true,
    @b_2("sounds") val sounds: List<SoundDto> = emptyList()
)
