package app.main

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.launch

/**
 * Broadcast actions of the clock screen by kind; kind 2 (the urgent dialog's button) acknowledges
 * the broadcast with the given id.
 */
class AcknowledgeBroadcastCallback(private val viewModel: ClockViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? {
        if (kind == 2) {
            viewModel.viewModelScope.launch { viewModel.broadcastRepository.acknowledge(id as Long) }
        }
        return Unit
    }
}
