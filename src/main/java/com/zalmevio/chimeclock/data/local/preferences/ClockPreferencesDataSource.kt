package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import j3.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import prefs.getDataStore

class ClockPreferencesDataSource(
    @param:ApplicationContext private val context: Context
) {
    /**
     * Read errors become empty preferences, so collectors get whatever toDeviceInfo builds from an
     * empty store instead of an exception.
     */
    val clockFlow: Flow<DeviceInfo> = context.getDataStore()
        .data
        .catch { emit(emptyPreferences()) }
        .map { preferences -> preferences.toDeviceInfo() }

    /**
     * A null value removes the key rather than storing an empty string.
     */
    suspend fun saveClockValue(value: String?) {
        context.getDataStore().edit { preferences ->
            if (value != null) {
                preferences[clockPreferencesKey] = value
            } else {
                preferences.remove(clockPreferencesKey)
            }
        }
    }
    /**
     * Only settings.name is written under this key.
     */
    suspend fun saveClockSettings(settings: DeviceInfo) {
        context.getDataStore().edit { preferences ->
            preferences[clockSettingsPreferencesKey] = settings.name
        }
    }
}
