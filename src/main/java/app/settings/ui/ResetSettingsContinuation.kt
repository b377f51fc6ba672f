/*
 * Restores every numeral slot to its default through the numeral DAO, then sets the numeral mode
 * to NUMBERS.
 */
package app.settings.ui

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.data.repository.NumeralRepositoryImpl
import j3.NumeralMode

suspend fun SettingsViewModel.resetSettings() {
    // The cast throws ClassCastException for any other repository implementation.
    val currentDao = (numeralRepository as NumeralRepositoryImpl).numeralSlotDao
    currentDao.resetAllToDefault()
    val repo = settingsRepository as ClockSettingsRepositoryImpl
    repo.setNumeralMode(NumeralMode.NUMBERS)
}
