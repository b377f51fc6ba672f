/*
 * Generic wrapper whose payload sits under a data key; a missing payload gives null.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("data")
    val data: T?
)
