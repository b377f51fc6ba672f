package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Syncs broadcasts through the broadcast repository. */
internal class SyncBroadcast(
    private val viewModel: ClockViewModel,
    private val intervalMillis: Long,
) {
    suspend operator fun invoke() {
        // intervalMillis is passed on unchanged; no range check is made here.
        viewModel.broadcastRepository.syncBroadcast(intervalMillis = intervalMillis)
    }
}
