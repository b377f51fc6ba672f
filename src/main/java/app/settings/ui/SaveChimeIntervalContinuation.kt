/*
 * Copies the current config with secondsTastoLuminoso set to minutes and writes the copy back
 * through updateHandColors.
 */
package app.settings.ui

import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveChimeInterval(minutes: Long) {
    val updated = clockSettings.value.config.copy(secondsTastoLuminoso = minutes)
    val config = settingsRepository as ClockSettingsRepositoryImpl
    config.updateHandColors(updated)
}
