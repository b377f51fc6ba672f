package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * When omitted, a pack defaults to active with no icons.
 */
data class IconPackDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("is_active") val isActive: Boolean = true,
    @b_2("icons") val icons: List<IconDto> = emptyList()
)
