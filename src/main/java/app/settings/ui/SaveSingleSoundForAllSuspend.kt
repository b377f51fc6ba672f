/*
 * Stores the single-sound-for-all flag in the chime DataStore, which is reached through the chime
 * repository's context.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveSingleSoundForAll(enabled: Boolean) {
    (chimeRepository as ChimeRepositoryImpl).let { repository ->
        val ctx = repository.preferencesDataSource.context ?: return
        // Nothing is written when that context is null, because the line above returns first.
        app.chime.prefs.ChimeStores.getChimeDataStore(ctx).edit { prefs ->
            prefs[app.chime.prefs.ChimeKeys.SINGLE_SOUND_ALL] = enabled
        }
    }
}
