package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.chime.prefs.dataStore
import app.chime.prefs.edit
import j3.HandColors

suspend fun SettingsViewModel.clearPreferences() {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    val dataSource = repo.preferencesDataSource
    // A freshly constructed HandColors supplies the values, written in one DataStore edit that
    // commits atomically.
    val defaults = HandColors()
    dataSource.context.dataStore.edit(app.chime.prefs.SaveHandColors(defaults, null))
}
