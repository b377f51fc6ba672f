/*
 * Writes the 24-hour flag directly into the preferences DataStore with a SetUse24Hour edit action,
 * using the data source's context.
 */
package app.settings.ui

import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.chime.prefs.dataStore

suspend fun SettingsViewModel.setUse24Hour(value: Boolean) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.preferencesDataSource.context.dataStore.edit(app.chime.prefs.SetUse24Hour(value, null))
}
