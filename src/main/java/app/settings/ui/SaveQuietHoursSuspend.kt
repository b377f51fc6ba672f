/*
 * Saves a quiet-hours setting into the chime DataStore, which is reached through the view model's
 * chime repository and its context.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import j3.QuietHours
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveQuietHours(setting: QuietHours) {
    (chimeRepository as ChimeRepositoryImpl).let { repository ->
        val ctx = repository.preferencesDataSource.context ?: return
        // All five keys are written in one edit, so they are applied together; when the context is
        // null the function returns earlier and nothing is written.
        app.chime.prefs.ChimeStores.getChimeDataStore(ctx).edit { prefs ->
            prefs[app.chime.prefs.ChimeKeys.QUIET_HOURS_ENABLED] = setting.enabled
            prefs[app.chime.prefs.ChimeKeys.QUIET_HOURS_START_H] = setting.startHour
            prefs[app.chime.prefs.ChimeKeys.QUIET_HOURS_START_M] = setting.startMinute
            prefs[app.chime.prefs.ChimeKeys.QUIET_HOURS_END_H] = setting.endHour
            prefs[app.chime.prefs.ChimeKeys.QUIET_HOURS_END_M] = setting.endMinute
        }
    }
}
