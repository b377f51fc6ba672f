package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import datastore.chimeDataStore

suspend fun SettingsViewModel.setVolume(value: Float) {
    val repo = chimeRepository as ChimeRepositoryImpl
    // A null context skips the edit, so the volume is not saved.
    repo.preferencesDataSource.context?.chimeDataStore?.edit { it.setChimeVolume(value) }
}
