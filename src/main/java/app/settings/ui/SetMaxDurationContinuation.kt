package app.settings.ui

import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.chime.prefs.chimeDataStore

suspend fun SettingsViewModel.setMaxDuration(seconds: Int) {
    val repo = chimeRepository as ChimeRepositoryImpl
    val ds = repo.preferencesDataSource
    // Both safe calls skip the write when context is null, so the seconds are dropped.
    ds.context?.chimeDataStore?.edit(app.chime.prefs.SetMaxDurationAction(seconds, null))
}
