/*
 * Writes the chosen ClockShape straight into the preferences DataStore by passing a SetClockShape
 * action to edit, rather than calling a repository setter.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.chime.prefs.dataStore
import app.chime.prefs.edit
import j3.ClockShape

suspend fun SettingsViewModel.setClockShape(theme: ClockShape) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.preferencesDataSource.context.dataStore.edit(app.chime.prefs.SetClockShape(theme, null))
}
