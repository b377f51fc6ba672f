package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.NumeralMode

suspend fun SettingsViewModel.setNumeralMode(type: NumeralMode) {
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    // Stores the NumeralMode through the repository's setNumeralMode, the same call resetSettings uses.
    repo.setNumeralMode(type)
}
