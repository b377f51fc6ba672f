/*
 * Describes one device as returned by the server, read by Gson using snake_case JSON keys.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceDetailsDto(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("device_group") val deviceGroup: String? = null
)
