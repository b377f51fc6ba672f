package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import j3.NumeralMode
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
     * A null path removes the key rather than storing an empty string.
     */
    suspend fun saveFaceImagePath(path: String?) {
        context.dataStore.edit { preferences ->
            if (path != null) {
                preferences[ClockSettingsKeys.faceImagePathKey] = path
            } else {
                preferences.remove(ClockSettingsKeys.faceImagePathKey)
            }
        }
    }
    /**
     * Only mode.name is written under this key.
     */
    suspend fun saveNumeralMode(mode: NumeralMode) {
        context.dataStore.edit { preferences ->
            preferences[ClockSettingsKeys.numeralModeKey] = mode.name
        }
    }
}
