/*
 * Writes the chime volume to the chime DataStore; when the data source's context is null, the safe
 * calls skip the write.
 */
package app.settings.ui

import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.chime.prefs.chimeDataStore

suspend fun SettingsViewModel.setVolume(value: Float) {
    val repo = chimeRepository as ChimeRepositoryImpl
    repo.preferencesDataSource.context?.chimeDataStore?.edit(app.chime.prefs.SetChimeVolume(value, null))
}
