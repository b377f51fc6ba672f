/*
 * Copies the current config with estadoPasado set to minutes and saves the copy through
 * updateHandColors.
 */
package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.setDuration(minutes: Long) {
    val value = clockSettings.value.config.copy(estadoPasado = minutes)
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.updateHandColors(value)
}
