package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Refreshes broadcasts through the broadcast repository. */
internal class RefreshBroadcasts(
    private val viewModel: ClockViewModel,
) {
    suspend operator fun invoke() {
        // JoinOrganisation also triggers a refresh after a successful join.
        viewModel.broadcastRepository.syncBroadcasts()
    }
}
