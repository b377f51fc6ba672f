package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for the tenant branding & details block.
 */
data class TenantDetailsDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("brand_colors") val brandColors: Map<String, String>? = null,
    @SerializedName("locked_branding") val lockedBranding: Boolean = false,
    @SerializedName("status") val status: String? = null,
) {
    /**
     * Null status se tretira kao "active".
     */
    fun safeStatus(): String = status ?: "active"
}
