/*
 * Saves the smooth-movement flag in the clock settings DataStore, using the context held by the
 * settings repository's preferences data source.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import app.chime.prefs.ClockSettingsStores
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * If settingsRepository is of another type, the cast throws an exception before anything is
 * written.
 */
suspend fun SettingsViewModel.saveSmoothMovement(enabled: Boolean) {
    (settingsRepository as ClockSettingsRepositoryImpl).let { repository ->
        val ctx = repository.preferencesDataSource.context
        // Writes only smoothMovementKey, leaving other keys in this store unchanged.
        ClockSettingsStores.getDataStore(ctx).edit { prefs ->
            prefs[app.chime.prefs.ClockSettingsKeys.smoothMovementKey] = enabled
        }
    }
}
