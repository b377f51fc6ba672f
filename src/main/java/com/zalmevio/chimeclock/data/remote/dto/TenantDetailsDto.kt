package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * DTO for the tenant branding & details block.
 */
data class TenantDetailsDto(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("slug") val slug: String,
    @b_2("logo_url") val logoUrl: String? = null,
    @b_2("brand_colors") val brandColors: Map<String, String>? = null,
    @b_2("locked_branding") val lockedBranding: Boolean = false,
    @b_2("status") val status: String? = null,
) {
    /**
     * Null status se tretira kao "active".
     */
    fun safeStatus(): String = status ?: "active"
}
