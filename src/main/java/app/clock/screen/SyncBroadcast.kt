package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Marks one broadcast read through the broadcast repository, which tells the server. */
internal class SyncBroadcast(
    private val viewModel: ClockViewModel,
    private val broadcastId: Long,
) {
    suspend operator fun invoke() {
        viewModel.broadcastRepository.markRead(broadcastId)
    }
}
