/*
 * Holds the app's dependency graph. Each singleton is a provider keyed by an id over
 * SwitchingProvider, built once at its first get(). The worker factory, the view-model factory and
 * the inject methods all read these providers, so every consumer shares the same instances.
 * Workers are found by class name and view models by their place in a fixed class list.
 */
package app.main

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevio.chimeclock.core.sync.BroadcastSyncWorker
import com.zalmevio.chimeclock.core.sync.ChimeFirebaseMessagingService
import com.zalmevio.chimeclock.core.sync.DailySyncWorker
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import com.zalmevio.chimeclock.feature.chime.receiver.SkipChimeReceiver
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The application component: one scoped provider per singleton id of SwitchingProvider, the worker
 * factories, the view-model factory and the field injection of the entry points.
 */
class SingletonComponentImpl(context: Context) {
    @JvmField val applicationContextModule = ApplicationContextModule(context)

    /**
     * DoubleCheck builds each id's object on the first get() and returns that same object on every
     * later get(), even across threads. Group 0 holds these singletons; group 1 is used for view
     * models below.
     */
    private fun scoped(id: Int): Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, id, 0))

    val broadcastSyncWorkerFactoryProvider = scoped(0)
    val broadcastRepositoryProvider = scoped(1)
    val v2ApiServiceProvider = scoped(2)
    val okHttpClientProvider = scoped(3)
    val gsonProvider = scoped(4)
    val clockDatabaseProvider = scoped(5)
    val applicationScopeProvider = scoped(6)
    val tenantPreferencesDataSourceProvider = scoped(7)
    /**
     * This provider is cast once here so that inject can assign tenantRepository directly. The
     * cast is unchecked, so a wrong type only fails when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    val tenantRepositoryProvider = scoped(8) as Provider<com.zalmevio.chimeclock.data.repository.TenantRepository>
    val clockPreferencesDataSourceProvider = scoped(9)
    val chimeReliabilityTrackerProvider = scoped(10)
    val chimePreferencesDataSourceProvider = scoped(11)
    val dailySyncWorkerFactoryProvider = scoped(12)
    val thoughtRepositoryProvider = scoped(13)
    val clockApiServiceProvider = scoped(14)
    val packRepositoryProvider = scoped(15)
    val chimeRepositoryProvider = scoped(16)
    val clockSettingsRepositoryProvider = scoped(17)
    val syncManagerProvider = scoped(18)
    val numeralRepositoryProvider = scoped(19)
    val configRepositoryProvider = scoped(20)

    /**
     * Keys are the workers' class names, which is what HiltWorkerFactory looks them up by.
     * Renaming a worker class changes its key.
     */
    @Suppress("UNCHECKED_CAST")
    fun workerFactory(): HiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
        mapOf(
            BroadcastSyncWorker::class.java.name to broadcastSyncWorkerFactoryProvider,
            DailySyncWorker::class.java.name to dailySyncWorkerFactoryProvider,
        ) as Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>>>,
    )

    /** View models by class: ids 0 to 2 of SwitchingProvider's second group. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The list order defines the view-model ids: ClockViewModel is 0, PackBrowserViewModel
            // 1, SettingsViewModel 2. A class not in the list gives -1, which is passed on
            // unchanged.
            val id = listOf(ClockViewModel::class.java, PackBrowserViewModel::class.java, SettingsViewModel::class.java).indexOf(modelClass)
            // A new SwitchingProvider is made on each call, with no DoubleCheck around it, so
            // nothing in this factory caches the view model.
            return SwitchingProvider<T>(this@SingletonComponentImpl, id, 1).get()
        }
    }

    /**
     * Call this before the service reads these fields. Each value comes from a scoped provider, so
     * the service shares the singletons held here.
     */
    fun inject(service: ChimePlayService) {
        service.chimeRepository = chimeRepositoryProvider.get() as app.clock.async.ChimeRepository
        service.tenantPreferencesDataSource = tenantPreferencesDataSourceProvider.get() as com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
        service.chimeReliabilityTracker = chimeReliabilityTrackerProvider.get() as com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
    }

    fun inject(service: ChimeFirebaseMessagingService) {
        service.tenantRepository = tenantRepositoryProvider.get()
        service.broadcastRepository = broadcastRepositoryProvider.get() as com.zalmevio.chimeclock.data.repository.BroadcastRepository
        service.chimePreferencesDataSource = chimePreferencesDataSourceProvider.get() as com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
    }

    fun inject(receiver: SkipChimeReceiver) {
        receiver.tenantPreferences = tenantPreferencesDataSourceProvider.get() as com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
    }
}
