/*
 * Copies the current config with tastoLuminosidad set to minutes and saves the copy through
 * updateHandColors.
 */
package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.setSeconds(minutes: Long) {
    val updatedClockSettings = clockSettings.value.config.copy(tastoLuminosidad = minutes)
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.updateHandColors(updatedClockSettings)
}
