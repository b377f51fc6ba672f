package com.zalmevio.chimeclock.core.sync

import android.content.Context
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Holds the app's WorkManager instance for scheduling synchronization work.
 */
class SyncManager(@ApplicationContext context: Context) {
	/**
	 * The application context keeps this holder from retaining an activity.
	 */
	val workManager = WorkManager.getInstance(context)
}
