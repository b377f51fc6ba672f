package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveFaceDimOverlay(value: Float) {
    val config = settingsRepository as ClockSettingsRepositoryImpl
    // The value is stored through setFaceDimOverlay; no range check happens here.
    config.setFaceDimOverlay(value)
}
