package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * policyData is an untyped map whose values may be null; callers must cast each entry.
 */
data class SchedulePolicyDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("policy_data") val policyData: Map<String, Any?>? = null
)
