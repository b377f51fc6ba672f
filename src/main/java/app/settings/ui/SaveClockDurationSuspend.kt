package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveClockDuration(duration: Long) {
    // Built from the current snapshot, keeping every field of the config except duration.
    val newSettings = clockSettings.value.config.copy(duration = duration)
    (settingsRepository as ClockSettingsRepositoryImpl).updateHandColors(newSettings)
}
