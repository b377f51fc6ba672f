package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.chime.prefs.TenantSettings
import prefs.getTenantDataStore
import java.util.UUID

open class TenantPreferencesDataSource(
    @param:ApplicationContext private val context: Context,
) {
    // Falls back to an empty flow when the store is unavailable
    val tenantFlow: Flow<TenantSettings> = context.getTenantDataStore()
        ?.data
        ?.catch { emit(emptyPreferences()) }
        ?.map { preferences -> preferences.toTenantSettings() }
        ?: emptyFlow()

    /**
     * A stored id that is blank counts as missing and is replaced. When the flow is empty, first()
     * throws NoSuchElementException before any id is made.
     */
    suspend fun getOrCreateTenantId(): String {
        val current = tenantFlow.first().deviceUuid
        if (current.isNotBlank()) return current
        val newId = UUID.randomUUID().toString()
        if (context == null) return newId
        context.getTenantDataStore().edit { prefs ->
            prefs[deviceUuidKey] = newId
        }
        return newId
    }

    /**
     * A null map leaves the stored pack untouched. Any non-null map replaces it, even an empty
     * one, e.g. {"a":"b"} is written as that JSON text.
     */
    suspend fun saveTenantMap(res: Map<String, String>?) {
        if (res != null) {
            if (context == null) return
            context.getTenantDataStore().edit { prefs ->
                val jsonString = Gson().toJson(res)
                prefs[tenantFlagsPackKey] = jsonString
            }
        }
    }

}
