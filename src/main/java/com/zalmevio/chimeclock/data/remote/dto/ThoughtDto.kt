/*
 * Describes one thought record as Gson reads it from the remote service, with each JSON key bound
 * to its property by SerializedName.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Snake_case keys map onto camelCase properties, for example publish_date to publishDate.
 * isDeleted is nullable while isActive is not, so readers must treat a null deletion flag
 * separately from false.
 */
data class ThoughtDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("language")
    val language: String = "en",
    @SerializedName("publish_date")
    val publishDate: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = true,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = false,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
