/*
 * Holds a named policy read by Gson; policy_data is an untyped JSON map or null.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SchedulePolicyDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("policy_data") val policyData: Map<String, Any?>? = null
)
