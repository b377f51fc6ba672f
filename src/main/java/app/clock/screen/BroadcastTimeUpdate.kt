package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Updates the time of a single broadcast. */
internal class BroadcastTimeUpdate(
    private val viewModel: ClockViewModel,
    private val broadcastId: Long,
) {
    suspend operator fun invoke() {
        // Only the id is passed; the repository chooses the new time.
        viewModel.broadcastRepository.updateBroadcastTime(broadcastId = broadcastId)
    }
}
