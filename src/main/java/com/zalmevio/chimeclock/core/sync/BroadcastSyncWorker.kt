/*
 * Runs as a WorkManager coroutine worker that pulls broadcasts, sends queued acknowledgements,
 * then syncs device state, in that order, through repositories that Hilt injects.
 */
package com.zalmevio.chimeclock.core.sync

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class BroadcastSyncWorker @AssistedInject constructor(
	@Assisted appContext: Context,
	@Assisted workerParams: WorkerParameters,
	private val broadcastRepository: BroadcastRepository,
	private val tenantRepository: TenantRepository
) : CoroutineWorker(appContext, workerParams) {
	
	override suspend fun doWork(): Result {
		return try {
			// If this step throws, the ack flush and the device-state sync are skipped for this
			// run.
			broadcastRepository.syncBroadcasts()
			
			broadcastRepository.flushQueuedAcks()
			
			tenantRepository.syncDeviceState()
			
			Result.success()
		} catch (e: Exception) {
			Log.e("BroadcastSyncWorker", "Error in periodic broadcast sync worker", e)
			// Every exception leads to a retry, and this worker sets no limit on attempts.
			Result.retry()
		}
	}
}
