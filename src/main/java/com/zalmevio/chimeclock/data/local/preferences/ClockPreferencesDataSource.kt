package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import j3.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import j3.ClockSettings
import app.chime.flow.SettingsFlow
import app.chime.prefs.ClockSettingsKeys
import app.chime.prefs.dataStore

class ClockPreferencesDataSource(
    @param:ApplicationContext val context: Context
) {
    /**
     * Read errors become empty preferences, so collectors get the ClockSettings built from an
     * empty store instead of an exception.
     */
    val clockFlow: Flow<ClockSettings> = context.dataStore
        .data
        .catch { emit(emptyPreferences()) }
        .let { preferences -> SettingsFlow<ClockSettings>(preferences, 2) }

    /**
     * A null value removes the key rather than storing an empty string.
     */
    suspend fun saveClockValue(value: String?) {
        context.dataStore.edit { preferences ->
            if (value != null) {
                preferences[ClockSettingsKeys.faceImagePathKey] = value
            } else {
                preferences.remove(ClockSettingsKeys.faceImagePathKey)
            }
        }
    }
    /**
     * Only settings.name is written under this key.
     */
    suspend fun saveClockSettings(settings: DeviceInfo) {
        context.dataStore.edit { preferences ->
            preferences[ClockSettingsKeys.numeralModeKey] = settings.name
        }
    }
}
