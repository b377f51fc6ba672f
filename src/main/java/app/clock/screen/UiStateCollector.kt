package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectUiState(viewModel: ClockViewModel) {
    // A new settings value cancels an unfinished handler, such as a pending thought refresh. The
    // tick loop it launched is replaced on the next call.
    viewModel.clockSettings.collectLatest { settings ->
        handleSettingsChange(settings, viewModel)
    }
}
