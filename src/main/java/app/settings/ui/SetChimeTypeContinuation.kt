package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.DeviceInfo

suspend fun SettingsViewModel.setChimeType(type: DeviceInfo) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    // Stores the DeviceInfo through setTheme, the same call resetSettings uses.
    repo.setTheme(type)
}
