package app.settings.ui

import androidx.datastore.preferences.core.edit
import j3.QuietHours
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Returns without saving anything when the data source has no context.
 */
suspend fun SettingsViewModel.savePreference(setting: QuietHours) {
    (chimeRepository as ChimeRepositoryImpl).let { repository ->
        val ctx = repository.preferencesDataSource.context ?: return
        // One edit writes all five keys together, so start and end times never mix across saves.
        app.chime.prefs.ChimeStores.getChimeDataStore(ctx).edit { prefs ->
            prefs[QUIET_HOURS_ENABLED_KEY] = setting.enabled
            prefs[QUIET_HOURS_START_HOUR_KEY] = setting.start.hourOfDay
            prefs[QUIET_HOURS_START_MINUTE_KEY] = setting.start.minutes
            prefs[QUIET_HOURS_END_HOUR_KEY] = setting.end.hourOfDay
            prefs[QUIET_HOURS_END_MINUTE_KEY] = setting.end.minutes
        }
    }
}
