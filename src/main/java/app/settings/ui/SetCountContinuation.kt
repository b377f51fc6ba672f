package app.settings.ui

import androidx.datastore.preferences.core.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import datastore.chimeDataStore

suspend fun SettingsViewModel.setCount(count: Int) {
    val repo = chimeRepository as ChimeRepositoryImpl
    val ds = repo.preferencesDataSource
    // Both safe calls skip the write when context is null, so count is dropped.
    ds.context?.chimeDataStore?.edit { it.setMaxDurationAction(count) }
}
