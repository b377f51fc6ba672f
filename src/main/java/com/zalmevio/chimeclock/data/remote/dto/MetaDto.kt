/*
 * Holds the paging numbers from the meta object inside PaginatedResponse, read by Gson.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("last_page")    val lastPage: Int,
    @SerializedName("total")        val total: Int
)
