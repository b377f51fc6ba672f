/*
 * Starts the app's recurring background work in one call. It schedules the chime alarm, then
 * registers two uniquely named periodic WorkManager jobs that each require a connected network.
 * Both use KEEP, so calling schedule again leaves any already-enqueued job and its timing
 * unchanged.
 */
package app.main

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.alarm.AlarmScheduler
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.core.sync.BroadcastSyncWorker
import com.zalmevio.chimeclock.core.sync.DailySyncWorker
import java.util.concurrent.TimeUnit

class SyncScheduler(
    private val app: ChimeClockApp,
) {
    fun schedule() {
        AlarmScheduler.scheduleChime(app)
        // A 24-hour period with a 1-hour flex window, so the daily sync may run at any point in
        // the last hour of each period.
        app.syncManager.workManager.enqueueUniquePeriodicWork(
            "chime_daily_sync_work",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                DailySyncWorker::class.java,
                24,
                TimeUnit.HOURS,
                1,
                TimeUnit.HOURS,
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            ).build(),
        )
        // 15 minutes is the shortest repeat interval WorkManager accepts for periodic work.
        WorkManager.getInstance(app).enqueueUniquePeriodicWork(
            "periodic_broadcast_sync",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                BroadcastSyncWorker::class.java,
                15,
                TimeUnit.MINUTES,
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            ).build(),
        )
    }
}
