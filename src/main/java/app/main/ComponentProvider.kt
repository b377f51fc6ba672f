/*
 * Builds the app's two sync workers for the worker factory. Each call to create reads the
 * repository providers of the shared component and passes them, with the context and parameters,
 * to the worker's constructor. The index given at construction decides which worker every call
 * builds.
 */
package app.main

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zalmevio.chimeclock.core.sync.BroadcastSyncWorker
import com.zalmevio.chimeclock.core.sync.DailySyncWorker
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository

/** The assisted worker factories: index 0 builds BroadcastSyncWorker, index 1 DailySyncWorker. */
class ComponentProvider(
    private val provider: SwitchingProvider<*>,
    private val index: Int,
) : WorkerAssistedFactory<ListenableWorker> {
    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        val a = provider.componentImpl
        return when (index) {
            // Any index other than 0 falls to the else branch and builds DailySyncWorker. Each
            // get() result is cast, so a provider of another type throws ClassCastException here.
            0 -> BroadcastSyncWorker(
                context,
                params,
                a.broadcastRepositoryProvider.get() as BroadcastRepository,
                a.tenantRepositoryProvider.get() as TenantRepository,
            )
            else -> DailySyncWorker(
                context,
                params,
                a.thoughtRepositoryProvider.get() as app.clock.async.ThoughtRepository,
                a.packRepositoryProvider.get() as app.domain.PackRepository,
                a.clockSettingsRepositoryProvider.get() as app.clock.async.ClockSettingsRepository,
            )
        }
    }
}
