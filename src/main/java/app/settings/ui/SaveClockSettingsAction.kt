/*
 * Writes the chosen theme mode into the preferences data store, reaching it through the view
 * model's repository, which must be a ClockSettingsRepositoryImpl or the cast throws.
 */
package app.settings.ui

import app.chime.prefs.edit
import j3.ThemeMode
import app.chime.prefs.dataStore
import app.chime.prefs.SetThemeMode
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun saveClockSettings(viewModel: SettingsViewModel, theme: ThemeMode) {
    ((viewModel.settingsRepository as ClockSettingsRepositoryImpl)
        .preferencesDataSource.context).dataStore
        .edit(SetThemeMode(theme))
}
