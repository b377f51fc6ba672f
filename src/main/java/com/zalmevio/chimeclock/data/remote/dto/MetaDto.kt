package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a non-null Int without a default, unlike other DTOs.
 */
data class MetaDto(
    @b_2("current_page") val currentPage: Int,
    @b_2("last_page")    val lastPage: Int,
    @b_2("total")        val total: Int
)
