package app.settings.ui

import app.alarm.AlarmScheduler
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.saveChimeSetting(slot: Int, enabled: Boolean) {
    (chimeRepository as ChimeRepositoryImpl).setSlotFlag(slot, enabled)
    // Runs only after setSlotFlag returns, and a failed cast skips both steps.
    AlarmScheduler.scheduleChime(getApplication())
}
