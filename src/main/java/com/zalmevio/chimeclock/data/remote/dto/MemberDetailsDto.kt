package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and name lack defaults; externalId and depth default to null.
 */
data class MemberDetailsDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("external_id") val externalId: String? = null,
    @b_2("depth") val depth: Int? = null
)
