/*
 * Enrols this device with an organisation, either by organisation code or by invite code, and then
 * keeps its session, tenant record and clock and chime settings in step with the server. Both join
 * methods follow the same steps. They build a request from the device UUID, the stored FCM token
 * and the reliability status, then call the API. On success they write the session to the tenant
 * DataStore, save feature flags, upsert a TenantEntity in Room, apply locked branding and apply
 * the schedule policy. syncDeviceState depends on the device token saved by a join: it sends
 * telemetry, purges local data on a revoking 401/403, and otherwise refreshes the sync timestamp,
 * flags and tenant row. Failures come back as Result values whose messages are built by the
 * companion helpers.
 */
package com.zalmevio.chimeclock.data.repository

import com.google.gson.JsonSyntaxException

import android.content.Context
import android.util.Log

import androidx.datastore.preferences.core.edit

import auth.shouldPurgeLocalData

import j3.NumeralMode

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser

import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.data.remote.api.V2ApiService
import com.zalmevio.chimeclock.data.remote.dto.DeviceRegisterRequest
import com.zalmevio.chimeclock.data.remote.dto.DeviceSyncRequest
import com.zalmevio.chimeclock.data.remote.dto.JoinInviteRequest
import com.zalmevio.chimeclock.data.remote.dto.SchedulePolicyDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import app.chime.prefs.chimeDataStore
import app.chime.prefs.ClearTenantPreferences
import app.chime.prefs.DeviceHealthStatus
import app.chime.prefs.SaveSessionAction
import app.chime.prefs.SetLockedBrandingAction
import app.chime.prefs.SetSingleSoundAction
import app.chime.prefs.SetFcmTokenAction
import app.chime.prefs.SetLastSyncTimestampAction
import app.chime.prefs.TenantSettings
import app.chime.prefs.tenantDataStore
import app.chime.prefs.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first

/**
 * Collaborators are injected through the constructor. The class is open, so it can be subclassed.
 */
open class TenantRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val apiService: V2ApiService,
    val tenantPreferences: TenantPreferencesDataSource,
    private val clockPreferences: ClockPreferencesDataSource,
    private val reliabilityTracker: ChimeReliabilityTracker,
    private val tenantDao: TenantDao,
    private val broadcastDao: BroadcastDao,
    private val queuedAckDao: QueuedAckDao,
    private val gson: Gson,
    private val chimePreferences: ChimePreferencesDataSource
) {

    /**
     * Emits the stored TenantSettings. The join and sync methods read only its first value, to get
     * the device token, FCM token and organisation code.
     */
    val tenantPreferencesFlow: Flow<TenantSettings> = tenantPreferences?.tenantFlow ?: emptyFlow()
    
    /**
     * Emits the Room tenant row; the element type is nullable, so collectors must handle the case
     * where no tenant is stored.
     */
    val tenantFlow: Flow<TenantEntity?> = tenantDao.getTenantFlow() ?: emptyFlow()

    /**
     * Registers this device with an organisation code and returns the stored TenantEntity. The
     * code is trimmed and upper-cased, so " ab12 " becomes "AB12", and that same value is sent,
     * saved in the session and stored in the entity.
     */
    suspend fun joinTenant(orgCode: String, deviceName: String?): Result<TenantEntity> {
        val prefs = tenantPreferences ?: return Result.failure(Exception("Preferences unavailable"))
        try {
            // The device UUID is created once and reused, so rejoining presents the same device
            // identity to the server.
            val deviceId = prefs.getOrCreateDeviceUuid()
            // If the tracker has no status, a fallback is used that reports "unknown" for both the
            // battery-optimisation and exact-alarm statuses.
            val reliability = reliabilityTracker.getReliabilityStatus() ?: DeviceHealthStatus("unknown", "unknown", 100f, 0, 0)
            // first() takes a single snapshot of the settings instead of collecting the flow; only
            // its FCM token is used here.
            val currentSettings = prefs.tenantFlow.first()
            val fcmToken = currentSettings.fcmToken

            // A null device name is sent as "Android Device". The app version is a fixed string.
            val request = DeviceRegisterRequest(
                orgCode = orgCode.trim().uppercase(),
                deviceUuid = deviceId,
                name = deviceName ?: "Android Device",
                appVersion = "2.0.0",
                fcmToken = fcmToken,
                batteryOptimizationStatus = reliability.batteryOptimizationStatus,
                exactAlarmStatus = reliability.exactAlarmStatus
            )

            val api = apiService ?: return Result.failure(Exception("API unavailable"))
            val response = api.registerDevice(request)
            // The error branch runs unless the status is successful and a body is present.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A 2xx reply can still be a failure here. If success is false or the device token
                // or tenant is missing, the server message or a generic text is returned.
                if (body.success && body.deviceToken != null && body.tenant != null) {
                    val token = body.deviceToken
                    val tenant = body.tenant

                    // The session is written only when the preferences source exposes a context.
                    // Without one, the join still continues and can report success without a
                    // stored session.
                    val p = prefs.context
                    if (p != null) {
                        // The device name and group saved here come from the server reply, not
                        // from the deviceName argument.
                        p.tenantDataStore.edit(
                            SaveSessionAction(
                                token,
                                tenant.id,
                                orgCode.trim().uppercase(),
                                tenant.name,
                                body.device?.name,
                                body.device?.deviceGroup,
                                tenant.lockedBranding
                            )
                        )
                    }
                    
                    prefs.saveFeatureFlags(body.features)

                    // Brand colours and the schedule policy are stored as Gson JSON strings. A
                    // missing tenant status is stored as "active".
                    val entity = TenantEntity(
                        id = tenant.id,
                        name = tenant.name,
                        slug = tenant.slug,
                        orgCode = orgCode.trim().uppercase(),
                        logoUrl = tenant.logoUrl,
                        brandColorsJson = tenant.brandColors?.let { gson.toJson(it) },
                        lockedBranding = tenant.lockedBranding,
                        status = tenant.status ?: "active",
                        defaultFaceImageUrl = body.defaultFaceImageUrl,
                        activeSchedulePolicyJson = body.schedulePolicy?.let { gson.toJson(it) }
                    )
                    // The row is upserted before branding and policy are applied. If a later step
                    // throws, the row stays stored even though the call returns a failure.
                    tenantDao.insertOrUpdate(entity)

                    // Locked branding with a non-blank default face URL forces that image as the
                    // face image and sets the numeral mode to NumeralMode.NONE.
                    if (tenant.lockedBranding && !body.defaultFaceImageUrl.isNullOrBlank()) {
                        clockPreferences.saveFaceImagePath(body.defaultFaceImageUrl)

                        clockPreferences.saveNumeralMode(NumeralMode.NONE)
                    }

                    // A null policy, or one without per-quarter sounds, leaves the chime settings
                    // unchanged.
                    applySchedulePolicy(body.schedulePolicy)
                    return Result.success(entity)
                } else {
                    return Result.failure(Exception(body.message ?: "Invalid response from server"))
                }
            } else {
                // The error body is read once as text. For example, an empty 404 body produces
                // "Failed to join organisation (404)".
                val errorMsg = response.errorBody()?.string()
                val finalMsg = extractErrorMessage(errorMsg, "Failed to join organisation (${response.code()})")
                return Result.failure(Exception(finalMsg))
            }
        } catch (e: Exception) {
            Log.e("TenantRepository", "Error joining tenant", e)
            // The caught exception is replaced by a user-facing message chosen by its type.
            return Result.failure(toRepositoryException("Error joining organisation", e))
        }
    }

    /**
     * Does the same as joinTenant, but through the invite endpoint. The token comes from the
     * reply's token field, and the normalised invite code is stored where joinTenant stores the
     * organisation code.
     */
    suspend fun joinWithInvite(inviteCode: String, deviceName: String?): Result<TenantEntity> {
        val prefs = tenantPreferences ?: return Result.failure(Exception("Preferences unavailable"))
        try {
            val deviceId = prefs.getOrCreateDeviceUuid()
            val reliability = reliabilityTracker.getReliabilityStatus() ?: DeviceHealthStatus("unknown", "unknown", 100f, 0, 0)
            val currentSettings = prefs.tenantFlow.first()
            val fcmToken = currentSettings.fcmToken

            val request = JoinInviteRequest(
                code = inviteCode.trim().uppercase(),
                deviceUuid = deviceId,
                name = deviceName ?: "Android Device",
                appVersion = "2.0.0",
                fcmToken = fcmToken,
                batteryOptimizationStatus = reliability.batteryOptimizationStatus,
                exactAlarmStatus = reliability.exactAlarmStatus
            )

            val api = apiService ?: return Result.failure(Exception("API unavailable"))
            val response = api.joinWithInvite(request)
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (body.success && body.token != null && body.tenant != null) {
                    val token = body.token
                    val tenant = body.tenant

                    val p = prefs.context
                    if (p != null) {
                        // Unlike joinTenant, the session keeps the caller's deviceName, which may
                        // be null, and stores no device group.
                        p.tenantDataStore.edit(
                            SaveSessionAction(
                                token,
                                tenant.id,
                                inviteCode.trim().uppercase(),
                                tenant.name,
                                deviceName,
                                null,
                                tenant.lockedBranding
                            )
                        )
                    }
                    
                    prefs.saveFeatureFlags(body.features)

                    // Because the invite code is stored as orgCode, syncDeviceState later copies
                    // it from settings into the refreshed row.
                    val entity = TenantEntity(
                        id = tenant.id,
                        name = tenant.name,
                        slug = tenant.slug,
                        orgCode = inviteCode.trim().uppercase(),
                        logoUrl = tenant.logoUrl,
                        brandColorsJson = tenant.brandColors?.let { gson.toJson(it) },
                        lockedBranding = tenant.lockedBranding,
                        status = tenant.status ?: "active",
                        defaultFaceImageUrl = body.defaultFaceImageUrl,
                        activeSchedulePolicyJson = body.schedulePolicy?.let { gson.toJson(it) }
                    )
                    tenantDao.insertOrUpdate(entity)

                    // Applies the same locked-branding rule as joinTenant: the server's default
                    // face image is forced and numerals are hidden.
                    if (tenant.lockedBranding && !body.defaultFaceImageUrl.isNullOrBlank()) {
                        clockPreferences.saveFaceImagePath(body.defaultFaceImageUrl)

                        clockPreferences.saveNumeralMode(NumeralMode.NONE)
                    }

                    applySchedulePolicy(body.schedulePolicy)
                    return Result.success(entity)
                } else {
                    return Result.failure(Exception(body.message ?: "Invalid response from server"))
                }
            } else {
                val errorMsg = response.errorBody()?.string()
                // The fallback includes the HTTP code, for example "Invitation code is invalid,
                // expired, or revoked (410)".
                val finalMsg = extractErrorMessage(errorMsg, "Invitation code is invalid, expired, or revoked (${response.code()})")
                return Result.failure(Exception(finalMsg))
            }
        } catch (e: Exception) {
            Log.e("TenantRepository", "Error joining with invite", e)
            return Result.failure(toRepositoryException("Error joining with invite", e))
        }
    }

    /**
     * Clears tenant preferences, the tenant row, broadcasts, queued acks and the face image path.
     * Chime sounds and the numeral mode set during a join are not reset here.
     */
    suspend fun purgeLocalData() {
        Log.w("TenantRepository", "Purging tenant cache, messages, and settings due to revocation / 401/403 status")
        // The tenant DataStore is cleared only when a context is available; the Room tables are
        // cleared either way.
        tenantPreferences?.context?.let { p ->
            p.tenantDataStore.edit(ClearTenantPreferences())
        }
        tenantDao.clear()
        broadcastDao.clearAll()
        queuedAckDao.clearAll()
        // Setting the path to null removes a face image that locked branding forced during a join.
        clockPreferences.saveFaceImagePath(null)
    }

    /**
     * Returns success without any network call when there are no preferences or no device token,
     * so callers can run it before the device has joined.
     */
    suspend fun syncDeviceState(): Result<Unit> {
        val prefs = tenantPreferences ?: return Result.success(Unit)
        val currentSettings = prefs.tenantFlow.first()
        val token = currentSettings.deviceToken ?: return Result.success(Unit)

        try {
            // The chime success rate is sent only on sync; the join requests do not include it.
            val reliability = reliabilityTracker.getReliabilityStatus() ?: DeviceHealthStatus("unknown", "unknown", 100f, 0, 0)
            val fcmToken = currentSettings.fcmToken

            val request = DeviceSyncRequest(
                appVersion = "2.0.0",
                fcmToken = fcmToken,
                batteryOptimizationStatus = reliability.batteryOptimizationStatus,
                exactAlarmStatus = reliability.exactAlarmStatus,
                chimeSuccessRate = reliability.chimeSuccessRate
            )

            val api = apiService ?: return Result.failure(Exception("API unavailable"))
            // The device token is sent as a Bearer header. A null response is treated the same as
            // an unavailable API.
            val response = api.syncDevice("Bearer $token", request)
                ?: return Result.failure(Exception("API unavailable"))

            // 401 and 403 are handled before the success check. shouldPurgeLocalData reads the
            // code and error body to decide whether to wipe local data, and the failure message
            // records the outcome as purged=true or purged=false.
            when (response.code()) {
                401, 403 -> {
                    val errorBody = response.errorBody()?.string()
                    val isRevoked = shouldPurgeLocalData(response.code(), errorBody)
                    if (isRevoked) {
                        purgeLocalData()
                        return Result.failure(Exception("Access revoked by organisation (${response.code()}, purged=true)"))
                    }
                    return Result.failure(Exception("Access revoked by organisation (${response.code()}, purged=false)"))
                }
            }
            // Any other non-2xx code, a missing body or success=false gives a failure; a 500, for
            // example, yields "Sync failed with code 500".
            val body = if (response.isSuccessful) response.body() else null
            if (body == null || !body.success) {
                return Result.failure(Exception("Sync failed with code ${response.code()}"))
            }

            // The sync timestamp is recorded only after the server has confirmed success.
            tenantPreferences.context?.let { ctx ->
                ctx.tenantDataStore.edit(SetLastSyncTimestampAction(System.currentTimeMillis()))
            }

            tenantPreferences.saveFeatureFlags(body.features)
            
            val tenantDto = body.tenant
            // If the reply has no tenant, the stored row and the locked-branding flag stay as they
            // were.
            if (tenantDto != null) {
                // Only the locked-branding flag in the session is refreshed. Unlike a join, sync
                // does not reapply the face image, numeral mode or schedule policy, although the
                // policy JSON is stored in the row.
                tenantPreferences.context?.let { ctx ->
                    ctx.tenantDataStore.edit(SetLockedBrandingAction(tenantDto.lockedBranding))
                }

                // orgCode comes from stored settings and falls back to "".
                val entity = TenantEntity(
                    id = tenantDto.id,
                    name = tenantDto.name,
                    slug = tenantDto.slug,
                    orgCode = currentSettings.orgCode ?: "",
                    logoUrl = tenantDto.logoUrl,
                    brandColorsJson = tenantDto.brandColors?.let { gson.toJson(it) },
                    lockedBranding = tenantDto.lockedBranding,
                    status = tenantDto.status ?: "active",
                    defaultFaceImageUrl = body.defaultFaceImageUrl,
                    activeSchedulePolicyJson = body.schedulePolicy?.let { gson.toJson(it) }
                )
                tenantDao.insertOrUpdate(entity)
            }
            return Result.success(Unit)
        } catch (e: Exception) {
            // Exceptions, including any thrown while purging, are returned as they are instead of
            // being mapped through toRepositoryException.
            Log.e("TenantRepository", "Sync telemetry failed", e)
            return Result.failure(e)
        }
    }

    /**
     * The new FCM token is stored first so the following sync sends it to the server. The sync
     * Result is not checked.
     */
    suspend fun updateFcmToken(fcmToken: String) {
        tenantPreferences?.context?.let { ctx ->
            ctx.tenantDataStore.edit(SetFcmTokenAction(fcmToken))
        }
        syncDeviceState()
    }

    /**
     * Reads policyData["per_quarter_sounds"] and returns at the first missing or mistyped level.
     * For example, {"00":"a","30":5} turns single-sound mode off, sets minute 0 to "a" and skips
     * 30 because its value is not a String.
     */
    suspend fun applySchedulePolicy(schedulePolicy: SchedulePolicyDto?) {
        schedulePolicy ?: return
        val policyData = schedulePolicy.policyData ?: return
        // The safe cast returns without changes when the value is absent or is not a map.
        val perQuarterSounds = policyData["per_quarter_sounds"] as? Map<*, *> ?: return

        // Once a per-quarter map is found, single-sound mode is switched off even if none of its
        // keys has a usable value.
        chimePreferences.context?.let { ctx ->
            ctx.chimeDataStore.edit(SetSingleSoundAction(false))
        }

        (perQuarterSounds["00"] as? String)?.let { chimePreferences.saveQuarterSound(0, it) }
        (perQuarterSounds["15"] as? String)?.let { chimePreferences.saveQuarterSound(15, it) }
        (perQuarterSounds["30"] as? String)?.let { chimePreferences.saveQuarterSound(30, it) }
        (perQuarterSounds["45"] as? String)?.let { chimePreferences.saveQuarterSound(45, it) }
    }

    companion object {
        /**
         * Prefers a "message" field, then an "error" field, and otherwise returns the fallback.
         * For example, {"message":null,"error":"Code expired"} yields "Code expired".
         */
        private fun extractErrorMessage(rawBody: String?, fallback: String): String {
            if (rawBody.isNullOrBlank()) return fallback
            return try {
                val json = JsonParser.parseString(rawBody).asJsonObject
                when {
                    // The JsonNull check lets an explicit null fall through to the next field
                    // instead of failing on asString.
                    json.has("message") && json["message"] !is JsonNull -> json["message"].asString
                    json.has("error") && json["error"] !is JsonNull -> json["error"].asString
                    else -> fallback
                }
            } catch (_: Exception) {
                // Malformed JSON, a non-object top level, or a non-primitive field all throw in
                // Gson and end up returning the fallback.
                fallback
            }
        }

        /**
         * JsonSyntaxException and IllegalStateException map to a connection-or-app-version
         * message, and host, connect and timeout errors map to a reachability message. Any other
         * exception is kept unless its message is blank, in which case only the prefix is used.
         */
        private fun toRepositoryException(prefix: String, throwable: Exception): Exception =
            when (throwable) {
                is JsonSyntaxException, is IllegalStateException ->
                    Exception("Unable to connect to organisation server. Please check your internet connection and app version.")
                is java.net.UnknownHostException,
                is java.net.ConnectException,
                is java.net.SocketTimeoutException ->
                    Exception("Cannot reach the organisation server. Please check your internet connection.")
                else ->
                    if (throwable.message.isNullOrBlank()) Exception(prefix) else throwable
            }
    }
}
