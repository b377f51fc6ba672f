package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wrapper za paginirane odgovore:
 * { "data": [...], "meta": { ... } }
 */
data class PaginatedResponse<T>(
    @b_2("data") val data: List<T> = emptyList(),
    @b_2("meta") val meta: MetaDto? = null
)
