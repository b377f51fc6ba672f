/*
 * Clears the clock face: copies the default sounds on the IO dispatcher, then clears the face
 * image path and sets the dim overlay to zero.
 */
package app.settings.ui

import android.app.Application
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sounds.copyDefaultSounds

suspend fun SettingsViewModel.clearAllData() {
    val application = getApplication<Application>()
    withContext(Dispatchers.IO) { copyDefaultSounds(application) }
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.setFaceImagePath(null)
    repo.setFaceDimOverlay(0f)
}
