package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import datastore.clockDataStore

suspend fun SettingsViewModel.setPreferenceFlag(value: Boolean) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    // Writes the flag in one atomic DataStore edit; suspends until it is persisted.
    repo.preferencesDataSource.context.clockDataStore.edit { it.setBooleanPref(value) }
}
