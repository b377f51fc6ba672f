/*
 * Declares the Retrofit suspend endpoints for the clock content service: configuration, daily and
 * paged thoughts, sound and icon pack lists, and raw file downloads. Each call returns a Retrofit
 * Response, so callers check the status and body themselves.
 */
package com.zalmevio.chimeclock.data.remote.api

import com.zalmevio.chimeclock.data.remote.dto.ApiResponse
import com.zalmevio.chimeclock.data.remote.dto.ConfigDto
import com.zalmevio.chimeclock.data.remote.dto.IconPackDto
import com.zalmevio.chimeclock.data.remote.dto.PaginatedResponse
import com.zalmevio.chimeclock.data.remote.dto.SoundPackDto
import com.zalmevio.chimeclock.data.remote.dto.ThoughtDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ClockApiService {

    @GET("config")
    suspend fun getConfig(): Response<ApiResponse<ConfigDto>>

    @GET("thoughts/today")
    suspend fun getTodayThought(
        @Query("lang") lang: String? = null
    ): Response<ApiResponse<ThoughtDto>>

    /**
     * Retrofit drops null query values, so since and lang are sent only when given; per_page is 50
     * unless the caller passes another value.
     */
    @GET("thoughts")
    suspend fun getThoughts(
        @Query("since") since: String? = null,
        @Query("lang") lang: String? = null,
        @Query("per_page") perPage: Int = 50
    ): Response<PaginatedResponse<ThoughtDto>>

    @GET("sound-packs")
    suspend fun getSoundPacks(): Response<ApiResponse<List<SoundPackDto>>>

    @GET("icon-packs")
    suspend fun getIconPacks(): Response<ApiResponse<List<IconPackDto>>>

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it; the absolute URL
     * passed in replaces the base URL.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

}
