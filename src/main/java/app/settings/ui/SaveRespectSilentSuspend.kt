/*
 * Saves the respect-silent flag to the chime DataStore reached through the chime repository's
 * context, in one edit that touches no other key.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * The cast throws ClassCastException unless chimeRepository is a ChimeRepositoryImpl.
 */
suspend fun SettingsViewModel.saveRespectSilent(enabled: Boolean) {
    (chimeRepository as ChimeRepositoryImpl).let { repository ->
        val ctx = repository.preferencesDataSource.context ?: return
        // Stores enabled under RESPECT_SILENT_KEY. A null context skips the write without error.
        app.chime.prefs.ChimeStores.getChimeDataStore(ctx).edit { prefs ->
            prefs[app.chime.prefs.ChimeKeys.RESPECT_SILENT] = enabled
        }
    }
}
