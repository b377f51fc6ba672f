/*
 * Declares the Retrofit suspend endpoints for device onboarding and messaging. These cover joining
 * by request or invite, registering and syncing a device, and reading and acknowledging
 * broadcasts. The caller passes the Authorization value as the full header string. The interface
 * only maps paths, headers, query values and bodies, and each result comes back as a raw Response
 * for the caller to inspect.
 */
package com.zalmevio.chimeclock.data.remote.api

import com.zalmevio.chimeclock.data.remote.dto.AckRequest
import com.zalmevio.chimeclock.data.remote.dto.ApiResponse
import com.zalmevio.chimeclock.data.remote.dto.AppConfigDto
import com.zalmevio.chimeclock.data.remote.dto.BroadcastAckResponse
import com.zalmevio.chimeclock.data.remote.dto.BroadcastDto
import com.zalmevio.chimeclock.data.remote.dto.DeviceRegisterRequest
import com.zalmevio.chimeclock.data.remote.dto.DeviceRegisterResponse
import com.zalmevio.chimeclock.data.remote.dto.DeviceSyncRequest
import com.zalmevio.chimeclock.data.remote.dto.DeviceSyncResponse
import com.zalmevio.chimeclock.data.remote.dto.JoinInviteRequest
import com.zalmevio.chimeclock.data.remote.dto.JoinInviteResponse
import com.zalmevio.chimeclock.data.remote.dto.JoinRequestStatusResponse
import com.zalmevio.chimeclock.data.remote.dto.JoinRequestSubmit
import com.zalmevio.chimeclock.data.remote.dto.JoinRequestSubmitResponse
import com.zalmevio.chimeclock.data.remote.dto.V2ConfigResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface V2ApiService {

    /**
     * Here the token is optional; Retrofit skips a null header, so the request then goes out
     * without Authorization.
     */
    @GET("config")
    suspend fun getConfig(
        @Header("Authorization") token: String? = null
    ): Response<V2ConfigResponse>

    @GET("app-config")
    suspend fun getAppConfig(): Response<AppConfigDto>

    /**
     * Submits a join request without a token; the response is what the later status polls build
     * on.
     */
    @POST("join/request")
    suspend fun requestToJoin(@Body request: JoinRequestSubmit): Response<JoinRequestSubmitResponse>

    /**
     * The poll token travels in its own header, and the device UUID and request ID are added as
     * query values only when not null.
     */
    @GET("join/request/status")
    suspend fun checkJoinRequestStatus(
        @Header("X-Poll-Token") pollToken: String,
        @Query("device_uuid") deviceUuid: String? = null,
        @Query("request_id") requestId: Long? = null
    ): Response<JoinRequestStatusResponse>

    @POST("join/invite")
    suspend fun joinWithInvite(@Body request: JoinInviteRequest): Response<JoinInviteResponse>

    @POST("devices/register")
    suspend fun registerDevice(@Body request: DeviceRegisterRequest): Response<DeviceRegisterResponse>

    /**
     * Unlike getConfig, sync needs a non-null token, so the device must hold one before calling.
     */
    @POST("devices/sync")
    suspend fun syncDevice(
        @Header("Authorization") token: String,
        @Body request: DeviceSyncRequest
    ): Response<DeviceSyncResponse>

    @GET("broadcasts")
    suspend fun getBroadcasts(
        @Header("Authorization") token: String
    ): Response<ApiResponse<List<BroadcastDto>>>

    /**
     * The broadcast ID fills the id path segment, while the body carries the action string.
     */
    @POST("broadcasts/{id}/ack")
    suspend fun acknowledgeBroadcast(
        @Header("Authorization") token: String,
        @Path("id") broadcastId: Long,
        @Body request: AckRequest
    ): Response<BroadcastAckResponse>

}
