package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.setStringSetting(value: String) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    // Passed straight to setFaceImagePath; the string is not checked or trimmed here.
    repo.setFaceImagePath(value)
}
