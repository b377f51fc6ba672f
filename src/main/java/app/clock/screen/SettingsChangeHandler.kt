package app.clock.screen

import androidx.lifecycle.viewModelScope
import j3.ClockSettings
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun handleSettingsChange(settings: ClockSettings, viewModel: ClockViewModel) {
    // Cancel the previous tick loop first, so a loop built from older settings does not keep
    // running alongside the new one.
    viewModel.tickingJob?.cancel()
    // The loop lives in the view model's scope rather than the caller's. Cancelling the caller
    // therefore leaves the loop running until the next settings change or until the scope ends.
    viewModel.tickingJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
        ClockTickLoop(settings, viewModel)(this)
    }
    (viewModel.thoughtRepository as ThoughtRepositoryImpl).refreshTodayThought(settings.thoughtLanguage)
}
