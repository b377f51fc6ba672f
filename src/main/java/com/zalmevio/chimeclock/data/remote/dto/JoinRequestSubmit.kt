/*
 * Request body for submitting a join request, written by Gson as snake_case JSON.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Device name and applicant phone are optional and default to null.
 */
data class JoinRequestSubmit(
    @SerializedName("org_code")
    val orgCode: String,
    @SerializedName("device_uuid")
    val deviceUuid: String,
    @SerializedName("device_name")
    val deviceName: String? = null,
    @SerializedName("applicant_name")
    val applicantName: String,
    @SerializedName("applicant_phone")
    val applicantPhone: String? = null
)
