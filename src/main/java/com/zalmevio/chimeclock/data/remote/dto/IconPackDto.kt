/*
 * Gson-mapped icon pack grouping its IconDto entries under a name and an active flag.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class IconPackDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("is_active") val isActive: Boolean = true,
    @SerializedName("icons") val icons: List<IconDto> = emptyList()
)
