/*
 * Saves the given string with SetThoughtLanguage: it takes the context held by the repository's
 * preferences data source, gets that context's store from ClockSettingsStores, and edits it.
 */
package app.settings.ui

import androidx.datastore.preferences.core.edit
import app.chime.prefs.ClockSettingsStores
import app.chime.prefs.SetThoughtLanguage
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun saveStringPref(viewModel: SettingsViewModel, path: String) {
    ClockSettingsStores.getDataStore(
        ((viewModel.settingsRepository as ClockSettingsRepositoryImpl)
            .preferencesDataSource.context)
    ).edit(SetThoughtLanguage(path))
}
