package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only deviceGroup has a default (null); id and name must be supplied.
 */
data class DeviceDetailsDto(
    @field:b_2("id") val id: Long,
    @field:b_2("name") val name: String,
    @field:b_2("device_group") val deviceGroup: String? = null
)
