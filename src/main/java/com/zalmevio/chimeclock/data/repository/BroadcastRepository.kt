/*
 * Keeps a local Room cache of tenant broadcasts in step with the V2 API, and records read and
 * acknowledge actions, queuing them when a network call fails. syncBroadcasts reads the stored
 * tenant and device token and fetches the server list. It merges that list with locally kept read
 * and ack state, retracts rows the server dropped, writes and prunes, then replays queued acks
 * through flushQueuedAcks. markRead and acknowledge update the DAO before any network call, so the
 * exposed flows change even offline. When shouldPurgeLocalData rejects a response, tenant data is
 * purged through TenantRepository.
 */
package com.zalmevio.chimeclock.data.repository

import android.content.Context
import android.util.Log
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity
import com.zalmevio.chimeclock.data.remote.api.V2ApiService
import com.zalmevio.chimeclock.data.remote.dto.AckRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import auth.shouldPurgeLocalData
import javax.inject.Provider

/**
 * TenantRepository arrives as a Provider and is resolved with get() only at the moment a purge is
 * needed.
 */
class BroadcastRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val apiService: V2ApiService,
    val broadcastDao: BroadcastDao,
    private val queuedAckDao: QueuedAckDao,
    private val tenantPreferences: TenantPreferencesDataSource,
    private val tenantRepository: Provider<TenantRepository>
) {
    /**
     * These streams come straight from DAO queries, so they re-emit whenever sync, markRead,
     * acknowledge or retraction writes to the table.
     */
    val activeBroadcasts: Flow<List<BroadcastEntity>> = broadcastDao.getActiveBroadcasts() ?: emptyFlow()
    val allBroadcasts: Flow<List<BroadcastEntity>> = broadcastDao.getAllBroadcasts() ?: emptyFlow()
    val urgentUnacknowledged: Flow<BroadcastEntity?> = broadcastDao.getUrgentUnacknowledged() ?: emptyFlow()
    val unreadCount: Flow<Int> = broadcastDao.getUnreadCount() ?: emptyFlow()

    suspend fun syncBroadcasts(): Result<List<BroadcastEntity>> {
        // A missing tenant or token is treated as nothing to sync and returns an empty success
        // rather than a failure.
        val tenant = tenantPreferences?.tenantFlow?.first() ?: return Result.success(emptyList())
        val token = tenant.deviceToken ?: return Result.success(emptyList())
        val api = apiService ?: return Result.failure(Exception("API service unavailable"))
        val dao = broadcastDao ?: return Result.failure(Exception("BroadcastDao unavailable"))
        try {
            val response = api.getBroadcasts("Bearer $token")
            if (!response.isSuccessful) {
                val errorStr = response.errorBody()?.string()
                // If shouldPurgeLocalData rejects the status code and error body, cached tenant
                // data is purged and a failure is returned. Other HTTP errors return a failure and
                // leave the cache untouched.
                if (shouldPurgeLocalData(response.code(), errorStr)) {
                    Log.w("BroadcastRepository", "Device token rejected (${response.code()}). Purging tenant cache.")
                    tenantRepository?.get()?.purgeLocalData()
                    return Result.failure(Exception("Unauthorized or revoked device token: ${response.code()}"))
                }
                return Result.failure(Exception("Failed to fetch broadcasts: code ${response.code()}"))
            }

            val body = response.body() ?: return Result.failure(Exception("Empty body received"))
            // A null data list becomes empty, which takes the retract-everything branch below.
            val dtos = body.data ?: emptyList()

            val entities = dtos.map { dto ->
                val parsedPublishedAt = parseTimestamp(dto.publishedAt)
                val parsedExpiresAt = parseTimestamp(dto.expiresAt)
                // Reading the existing row keeps isRead, isAcknowledged and acknowledgedAt across
                // resyncs, so a refetch does not reset user actions. Rows new to the cache start
                // unread and unacknowledged.
                val existing = dao.getById(dto.id)

                BroadcastEntity(
                    dto.id,
                    tenant.tenantId ?: 0L,
                    dto.title,
                    dto.body,
                    dto.imageUrl,
                    dto.priority,
                    parsedPublishedAt,
                    parsedExpiresAt,
                    true,
                    existing?.isRead ?: false,
                    existing?.isAcknowledged ?: false,
                    existing?.acknowledgedAt,
                    false,
                    dto.linkUrl
                )
            }

            val serverIds = dtos.map { it.id }.toSet()
            val localAll = dao.getAllBroadcastsSnapshot()

            // An empty server list would give markAbsentAsRetracted an empty id list. Instead,
            // every local row is retracted with markAllRetracted, and only when something is
            // cached.
            if (serverIds.isEmpty()) {
                if (localAll.isNotEmpty()) {
                    dao.markAllRetracted()
                }
            } else {
                // Local broadcasts the server no longer lists are marked retracted.
                dao.markAbsentAsRetracted(serverIds.toList())
            }

            // The upsert runs after retraction, so rows the server still lists are rewritten with
            // the values built above.
            dao.insertOrUpdate(entities)
            dao.deleteExpired()
            dao.pruneOldMessages()

            // Queued acks are replayed after each sync, and their outcome does not change the
            // Result returned.
            flushQueuedAcks()
            return Result.success(entities)
        } catch (e: Exception) {
            Log.e("BroadcastRepository", "Error syncing broadcasts", e)
            return Result.failure(e)
        }
    }

    suspend fun markRead(id: Long) {
        broadcastDao?.markRead(id)
        val tenant = tenantPreferences?.tenantFlow?.first() ?: return
        val token = tenant.deviceToken ?: return
        val authHeader = "Bearer $token"
        try {
            val api = apiService ?: return
            api.acknowledgeBroadcast(authHeader, id, AckRequest("read"))
        } catch (e: Exception) {
            // Only a thrown exception queues the read. A completed call is not checked.
            queuedAckDao?.insert(QueuedAckEntity(broadcastId = id, action = "read"))
        }
    }

    suspend fun acknowledge(id: Long): Result<Unit> {
        broadcastDao?.markAcknowledged(id, System.currentTimeMillis())
        val token = tenantPreferences?.tenantFlow?.first()?.deviceToken
        // A null or blank token keeps the local acknowledgement but queues nothing and reports
        // success.
        if (token.isNullOrBlank()) return Result.success(Unit)

        try {
            val api = apiService ?: return Result.success(Unit)
            val response = api.acknowledgeBroadcast("Bearer $token", id, AckRequest("acknowledged"))
            if (!response.isSuccessful) {
                val errorStr = response.errorBody()?.string()
                if (shouldPurgeLocalData(response.code(), errorStr)) {
                    Log.w("BroadcastRepository", "Device token rejected (${response.code()}) during acknowledge. Purging tenant cache.")
                    tenantRepository?.get()?.purgeLocalData()
                    return Result.failure(Exception("Unauthorized or revoked token: ${response.code()}"))
                }
                // A non-purge HTTP error is queued for the next flush while the call still returns
                // success.
                queuedAckDao?.insert(QueuedAckEntity(broadcastId = id, action = "acknowledged"))
            }
        } catch (e: Exception) {
            Log.w("BroadcastRepository", "Network failed while acknowledging broadcast, queueing offline", e)
            queuedAckDao?.insert(QueuedAckEntity(broadcastId = id, action = "acknowledged"))
        }
        return Result.success(Unit)
    }

    suspend fun flushQueuedAcks() {
        val tenant = tenantPreferences?.tenantFlow?.first() ?: return
        val token = tenant.deviceToken ?: return
        val authHeader = "Bearer $token"
        val pending = queuedAckDao?.getAllPending() ?: return
        val api = apiService ?: return
        // Acks are sent in the order the DAO returns them. A purge or an exception stops the loop,
        // so later entries stay queued.
        for (ack in pending) {
            try {
                val resp = api.acknowledgeBroadcast(authHeader, ack.broadcastId, AckRequest(ack.action))
                if (!resp.isSuccessful) {
                    val errorStr = resp.errorBody()?.string()
                    if (shouldPurgeLocalData(resp.code(), errorStr)) {
                        Log.w("BroadcastRepository", "Device token rejected (${resp.code()}) during ack flush. Purging tenant cache.")
                        tenantRepository?.get()?.purgeLocalData()
                        break
                    }
                }
                // A 404 also removes the queued row, so an ack for a broadcast the server no
                // longer knows is not sent again. Other failing codes keep the row.
                if (resp.isSuccessful || resp.code() == 404) {
                    queuedAckDao.deleteById(ack.id)
                }
            } catch (e: Exception) {
                Log.w("BroadcastRepository", "Failed to flush queued ack ${ack.id}", e)
                break
            }
        }
    }

    /**
     * "retract" only changes the local row. Any other action string triggers a full sync whose
     * Result is discarded.
     */
    suspend fun performAction(id: Long, action: String) {
        if (action == "retract") {
            broadcastDao?.retractBroadcast(id)
        } else {
            syncBroadcasts()
        }
    }

    private companion object {
        fun parseTimestamp(ts: String?): Long? {
            if (ts.isNullOrBlank()) return null
            return try {
                // A fresh SimpleDateFormat is built on each call because instances are not
                // thread-safe.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Everything from the first dot on is cut, and any Z is removed, before parsing as
                // UTC. So an input with fractional seconds and a Z suffix parses to whole seconds.
                // Unparseable text yields null through the catch.
                val clean = ts.split(".").first().replace("Z", "")
                sdf.parse(clean)?.time
            } catch (e: Exception) {
                null
            }
        }
    }
}
