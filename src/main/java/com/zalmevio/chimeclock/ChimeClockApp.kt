/*
 * The Application builds the singleton dependency component at startup and schedules background
 * sync. It also gives WorkManager a configuration whose worker factory comes from that component.
 */
package com.zalmevio.chimeclock

import android.app.Application
import androidx.work.Configuration
import app.main.SingletonComponentImpl
import app.main.SyncScheduler
import com.zalmevio.chimeclock.core.sync.SyncManager

class ChimeClockApp : Application(), Configuration.Provider {
    lateinit var component: SingletonComponentImpl
        private set

    val syncManager: SyncManager
        get() = component.syncManagerProvider.get() as SyncManager

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component.workerFactory()).build()

    override fun onCreate() {
        super.onCreate()
        // Must run before syncManager or workManagerConfiguration is read, since both go through
        // this lateinit component.
        component = SingletonComponentImpl(this)
        SyncScheduler(this).schedule()
    }
}
