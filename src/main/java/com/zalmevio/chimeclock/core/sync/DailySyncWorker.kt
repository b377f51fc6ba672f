/*
 * On each WorkManager run, refreshes today's thought, the thought list and the packs in the
 * language taken from the current clock settings. It then writes the time of that success to the
 * DataStore under the last-sync key. Each refresh returns a Result that is unwrapped with
 * getOrThrow, so the first failure ends the run.
 */
package com.zalmevio.chimeclock.core.sync

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.clock.async.ClockSettingsRepository
import app.domain.PackRepository
import app.clock.async.ThoughtRepository
import kotlinx.coroutines.flow.first
import app.chime.prefs.dataStore
import app.chime.prefs.ClockSettingsKeys

@HiltWorker
class DailySyncWorker @AssistedInject constructor(
	@Assisted appContext: Context,
	@Assisted workerParams: WorkerParameters,
	private val thoughtRepository: ThoughtRepository,
	private val packRepository: PackRepository,
	private val clockSettingsRepository: ClockSettingsRepository
) : CoroutineWorker(appContext, workerParams) {
	
	override suspend fun doWork(): Result {
		return try {
			// first() takes a single snapshot of the settings and suspends until the flow emits
			// once.
			val settings = clockSettingsRepository.settingsFlow.first()
			val language = settings.thoughtLanguage
			
			// A failed refresh throws and skips the later steps, so the timestamp is written only
			// after all three succeed.
			thoughtRepository.refreshTodayThought(language).getOrThrow()
			
			thoughtRepository.refreshThoughts(language).getOrThrow()
			packRepository.refreshPacks().getOrThrow()
			
			// Record when the last successful sync happened
			val now = System.currentTimeMillis()
			(clockSettingsRepository as ClockSettingsRepositoryImpl).preferencesDataSource.context.dataStore.edit { prefs ->
				prefs[ClockSettingsKeys.lastSyncTimeKey] = now
			}

			Result.success()
		} catch (e: Exception) {
			// runAttemptCount starts at 0, so failures on attempts 0, 1 and 2 retry and a failure
			// on the fourth attempt (count 3) gives up.
			if (runAttemptCount < 3) {
				Result.retry()
			} else {
				Result.failure()
			}
		}
	}
}
