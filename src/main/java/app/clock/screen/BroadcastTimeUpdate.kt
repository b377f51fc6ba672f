package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Acknowledges a single broadcast; the repository stamps its acknowledged time. */
internal class BroadcastTimeUpdate(
    private val viewModel: ClockViewModel,
    private val broadcastId: Long,
) {
    suspend operator fun invoke() {
        // Only the id is passed; the repository chooses the new time.
        viewModel.broadcastRepository.acknowledge(broadcastId)
    }
}
