package app.settings.ui

import androidx.datastore.preferences.core.edit
import j3.ThemeMode
import app.chime.prefs.ClockSettingsStores
import app.chime.prefs.SetEnumPreference
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Writes the theme to the DataStore for the repository's context. The call suspends until the edit
 * is committed.
 */
suspend fun saveClockSettings(viewModel: SettingsViewModel, theme: ThemeMode) {
    ClockSettingsStores.getDataStore(
        ((viewModel.settingsRepository as ClockSettingsRepositoryImpl)
            .preferencesDataSource.context)
    ).edit(SetEnumPreference(theme))
}
