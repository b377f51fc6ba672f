package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.chime.prefs.ApplyFeatureFlagsAction
import app.chime.prefs.SetSkipNextChimeUntilAction
import app.chime.prefs.TenantKeys
import app.chime.prefs.TenantSettings
import app.chime.prefs.edit
import app.chime.prefs.tenantDataStore
import java.util.UUID

open class TenantPreferencesDataSource(
    @param:ApplicationContext val context: Context,
) {
    // Falls back to an empty flow when the store is unavailable
    val tenantFlow: Flow<TenantSettings> = context.tenantDataStore
        ?.data
        ?.catch { emit(emptyPreferences()) }
        ?.map { preferences -> preferences.toTenantSettings() }
        ?: emptyFlow()

    /**
     * A stored id that is blank counts as missing and is replaced. When the flow is empty, first()
     * throws NoSuchElementException before any id is made.
     */
    suspend fun getOrCreateDeviceUuid(): String {
        val current = tenantFlow.first().deviceUuid
        if (current.isNotBlank()) return current
        val newId = UUID.randomUUID().toString()
        if (context == null) return newId
        context.tenantDataStore.edit { prefs ->
            prefs[TenantKeys.DEVICE_UUID] = newId
        }
        return newId
    }

    /**
     * A null map leaves the stored flags untouched. Each feature_* flag the map names is written
     * to its own key; flags it does not name keep their stored value.
     */
    suspend fun saveFeatureFlags(flags: Map<String, Boolean>?) {
        if (flags != null) {
            if (context == null) return
            context.tenantDataStore.edit(ApplyFeatureFlagsAction(flags, null))
        }
    }

    /**
     * Stores the time until which chimes are skipped; TenantSettings.skipNextChimeUntilMillis
     * reads it back.
     */
    suspend fun recordSkipChime(untilMillis: Long) {
        context.tenantDataStore.edit(SetSkipNextChimeUntilAction(untilMillis, null))
    }

}

/**
 * Maps the tenant store to TenantSettings; an absent key gives the model's default.
 */
internal fun Preferences.toTenantSettings() = TenantSettings(
    deviceToken = this[TenantKeys.DEVICE_TOKEN],
    deviceUuid = this[TenantKeys.DEVICE_UUID] ?: "",
    tenantId = this[TenantKeys.TENANT_ID],
    orgCode = this[TenantKeys.ORG_CODE],
    tenantName = this[TenantKeys.TENANT_NAME],
    deviceName = this[TenantKeys.DEVICE_NAME],
    deviceGroup = this[TenantKeys.DEVICE_GROUP],
    isStandalone = this[TenantKeys.IS_STANDALONE] ?: true,
    lockedBranding = this[TenantKeys.LOCKED_BRANDING] ?: false,
    fcmToken = this[TenantKeys.FCM_TOKEN],
    lastSyncTimestamp = this[TenantKeys.LAST_SYNC_TIMESTAMP] ?: 0L,
    skipNextChimeUntilMillis = this[TenantKeys.SKIP_NEXT_CHIME_UNTIL] ?: 0L,
    featurePackBrowser = this[TenantKeys.FEATURE_PACK_BROWSER] ?: true,
    featureThoughtTicker = this[TenantKeys.FEATURE_THOUGHT_TICKER] ?: true,
    featureBroadcastInbox = this[TenantKeys.FEATURE_BROADCAST_INBOX] ?: true,
    featureChimes = this[TenantKeys.FEATURE_CHIMES] ?: true,
    featureDialCustomization = this[TenantKeys.FEATURE_DIAL_CUSTOMIZATION] ?: true,
    featureDeviceTelemetry = this[TenantKeys.FEATURE_DEVICE_TELEMETRY] ?: true,
)
