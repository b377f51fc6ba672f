package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Wrapper za paginirane odgovore:
 * { "data": [...], "meta": { ... } }
 */
data class PaginatedResponse<T>(
    @SerializedName("data") val data: List<T> = emptyList(),
    @SerializedName("meta") val meta: MetaDto? = null
)
