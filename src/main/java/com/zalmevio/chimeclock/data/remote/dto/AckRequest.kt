/*
 * Request body for a broadcast acknowledgement, serialized by Gson under the action key.
 */
package com.zalmevio.chimeclock.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AckRequest(
    @SerializedName("action")
    val action: String
)
