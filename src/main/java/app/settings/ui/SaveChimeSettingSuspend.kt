package app.settings.ui

import app.alarm.AlarmScheduler
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveChimeSetting(slot: Int, enabled: Boolean) {
    (chimeRepository as ChimeRepositoryImpl).setQuarterEnabled(slot, enabled)
    // Runs only after setQuarterEnabled returns, and a failed cast skips both steps.
    AlarmScheduler.scheduleChime(getApplication())
}
