/*
 * Builds each dependency of the Dagger Hilt singleton component on demand. Each SwitchingProvider
 * holds the component, a group and an id, and get() switches on them to construct one object.
 * Group 0 covers the network stack, database, preference sources and repositories, while any other
 * group builds the three view models. Dependencies come through the component's other provider
 * fields, so each branch only names what it needs. Both Retrofit services start from the one
 * baseUrl, which each branch normalises on its own into a v1 or a v2 root.
 */
package app.main

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.room.Room

import app.database.SeedDatabaseCallback
import app.clock.async.ChimeRepository
import app.clock.async.ClockSettingsRepository
import app.clock.async.ConfigRepository
import app.clock.async.NumeralRepository
import app.domain.PackRepository
import app.clock.async.ThoughtRepository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalmevio.chimeclock.core.sync.SyncManager
import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao
import com.zalmevio.chimeclock.data.remote.api.ClockApiService
import com.zalmevio.chimeclock.data.remote.api.V2ApiService
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.data.repository.ConfigRepositoryImpl
import com.zalmevio.chimeclock.data.repository.NumeralRepositoryImpl
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import com.zalmevio.chimeclock.data.repository.TenantRepository
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The id only has meaning within its group. Id 0 builds a ComponentProvider in group 0 but a
 * ClockViewModel in any other group, and an id that no branch lists throws AssertionError from
 * get().
 */
class SwitchingProvider<T>(
    val componentImpl: SingletonComponentImpl,
    val id: Int,
    val group: Int
) : Provider<T> {

    /**
     * Read on every access rather than stored, so a change to the system property is seen by the
     * next Retrofit branch that runs.
     */
    companion object {
        /** The server's base URL: the system property chimeclock.api.url, else the app's own server. */
        val baseUrl: String
            get() = System.getProperty("chimeclock.api.url") ?: "https://api.clockservice.example"
    }

    /**
     * The cast to T is unchecked because of erasure, so a wrong id for the requested type surfaces
     * as a ClassCastException where the caller uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val component = this.componentImpl

        // Only 0 selects the bindings branch; every other group value, not just 1, builds a view
        // model.
        when (this.group) {
            // Singleton bindings
            0 -> {
                val instance: Any = when (this.id) {
                    0 -> {
                        // Ids 0 and 12 both return a ComponentProvider that holds this provider,
                        // told apart by the index 0 or 1.
                        ComponentProvider(this, 0)
                    }
                    // Each branch reads its dependencies through component fields at the moment
                    // get() runs, so building one binding may first build the bindings it names.
                    1 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        val service = component.v2ApiServiceProvider.get() as V2ApiService
                        val broadcastDao: BroadcastDao = (component.clockDatabaseProvider.get() as ClockDatabase).broadcastDao()
                        val queuedAckDao: QueuedAckDao = (component.clockDatabaseProvider.get() as ClockDatabase).queuedAckDao()
                        val source = component.tenantPreferencesDataSourceProvider.get() as TenantPreferencesDataSource
                        // The tenant repository is passed as its provider, not as an instance, so
                        // BroadcastRepository decides when, if ever, to call get() on it.
                        BroadcastRepository(context, service, broadcastDao, queuedAckDao, source, component.tenantRepositoryProvider)
                    }
                    2 -> {
                        val client = component.okHttpClientProvider.get() as OkHttpClient
                        val gson = component.gsonProvider.get() as Gson

                        // Normalise the configured base URL to the v2 API root
                        val resolvedUrl = baseUrl.trim().trimEnd('/')
                        // trim drops whitespace from the property value and trimEnd removes every
                        // trailing slash, so a base of host/api/v1// still matches the /api/v1
                        // case.
                        val v2BaseUrl: String
                        // Retrofit rejects a base URL without a trailing slash, so each case ends
                        // in one. For example, host/api/v1 becomes host/api/v2/, host/api becomes
                        // host/api/v2/, and plain host becomes host/api/v2/.
                        if (resolvedUrl.endsWith("/api/v2")) {
                            v2BaseUrl = resolvedUrl + '/'
                        } else if (resolvedUrl.endsWith("/api/v1")) {
                            // Derive the v2 root from a v1 base
                            v2BaseUrl = resolvedUrl.removeSuffix("/api/v1") + "/api/v2/"
                        } else if (resolvedUrl.endsWith("/api")) {
                            v2BaseUrl = resolvedUrl + "/v2/"
                        } else {
                            v2BaseUrl = resolvedUrl + "/api/v2/"
                        }

                        // Both Retrofit branches take their OkHttp client and Gson from the same
                        // component providers, so the two services share one setup for converters
                        // and timeouts.
                        val retrofit = Retrofit.Builder()
                            .baseUrl(v2BaseUrl)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                        retrofit.build().create(V2ApiService::class.java)
                    }
                    3 -> {
                        // The logging interceptor is added with its default level, since no level
                        // is set here.
                        val interceptor = HttpLoggingInterceptor()
                        val builder = OkHttpClient.Builder()
                        builder.addInterceptor(interceptor)
                        val timeUnit = TimeUnit.SECONDS
                        // All three timeouts use the value b4.b_2.b returns for TimeUnit.SECONDS,
                        // read as milliseconds.
                        builder.connectTimeout(b4.b_2.b(timeUnit), TimeUnit.MILLISECONDS)
                        builder.readTimeout(b4.b_2.b(timeUnit), TimeUnit.MILLISECONDS)
                        builder.writeTimeout(b4.b_2.b(timeUnit), TimeUnit.MILLISECONDS)
                        builder.build()
                    }
                    4 -> {
                        // The Gson from gsonProvider goes to both Retrofit converters, to
                        // TenantRepository and to ChimeReliabilityTracker.
                        GsonBuilder().create()
                    }
                    5 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        val scope = component.applicationScopeProvider.get() as CoroutineScope
                        val applicationContext = context.applicationContext
                        // fallbackToDestructiveMigration makes Room drop and recreate the tables
                        // when no migration covers a schema change, so stored data is lost in that
                        // case. SeedDatabaseCallback receives the scope from
                        // applicationScopeProvider.
                        Room.databaseBuilder(applicationContext, ClockDatabase::class.java, "chime_clock.db")
                            .fallbackToDestructiveMigration()
                            .addCallback(SeedDatabaseCallback(scope))
                            .build()
                    }
                    6 -> {
                        // SupervisorJob keeps one failed child from cancelling the others in this
                        // scope, and Dispatchers.IO runs its work off the main thread.
                        CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    }
                    7 -> {
                        // Ids 7, 9 and 11 build the preference sources from nothing but the
                        // application context.
                        TenantPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    }
                    8 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        val service = component.v2ApiServiceProvider.get() as V2ApiService
                        val tenantSource = component.tenantPreferencesDataSourceProvider.get() as TenantPreferencesDataSource
                        val clockSource = component.clockPreferencesDataSourceProvider.get() as ClockPreferencesDataSource
                        val tracker = component.chimeReliabilityTrackerProvider.get() as ChimeReliabilityTracker
                        val tenantDao: TenantDao = (component.clockDatabaseProvider.get() as ClockDatabase).tenantDao()
                        val broadcastDao: BroadcastDao = (component.clockDatabaseProvider.get() as ClockDatabase).broadcastDao()
                        val queuedAckDao: QueuedAckDao = (component.clockDatabaseProvider.get() as ClockDatabase).queuedAckDao()
                        val gson = component.gsonProvider.get() as Gson
                        val chimeSource = component.chimePreferencesDataSourceProvider.get() as ChimePreferencesDataSource
                        // TenantRepository needs ten dependencies, among them three DAOs from the
                        // database provider and three preference sources.
                        TenantRepository(context, service, tenantSource, clockSource, tracker, tenantDao, broadcastDao, queuedAckDao, gson, chimeSource)
                    }
                    9 -> {
                        ClockPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    }
                    10 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        ChimeReliabilityTracker(context, component.gsonProvider.get() as Gson)
                    }
                    11 -> {
                        ChimePreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    }
                    12 -> {
                        ComponentProvider(this, 1)
                    }
                    13 -> {
                        val database = component.clockDatabaseProvider.get() as ClockDatabase
                        val thoughtDao: ThoughtDao = database.thoughtDao()
                        // ThoughtRepositoryImpl pairs ThoughtDao with a ClockApiService, the
                        // service type that the id 14 branch builds on the v1 root.
                        ThoughtRepositoryImpl(thoughtDao, component.clockApiServiceProvider.get() as ClockApiService)
                    }
                    14 -> {
                        val client = component.okHttpClientProvider.get() as OkHttpClient
                        val gson = component.gsonProvider.get() as Gson

                        // Normalise the configured base URL to the v1 API root
                        val resolvedUrl = baseUrl.trim().trimEnd('/')
                        // Mirrors the v2 normalisation with the roles swapped: host/api/v2 becomes
                        // host/api/v1/, host/api becomes host/api/v1/, and a base already ending
                        // in /api/v1 only gains the slash.
                        val clockBaseUrl: String
                        if (resolvedUrl.endsWith("/api/v1")) {
                            clockBaseUrl = resolvedUrl + '/'
                        } else if (resolvedUrl.endsWith("/api/v2")) {
                            clockBaseUrl = resolvedUrl.removeSuffix("/api/v2") + "/api/v1/"
                        } else if (resolvedUrl.endsWith("/api")) {
                            clockBaseUrl = resolvedUrl + "/v1/"
                        } else {
                            clockBaseUrl = resolvedUrl + "/api/v1/"
                        }

                        val retrofit = Retrofit.Builder()
                            .baseUrl(clockBaseUrl)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                        retrofit.build().create(ClockApiService::class.java)
                    }
                    15 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        val remotePackDao: RemotePackDao = (component.clockDatabaseProvider.get() as ClockDatabase).remotePackDao()
                        val numeralSlotDao: NumeralSlotDao = (component.clockDatabaseProvider.get() as ClockDatabase).numeralSlotDao()
                        val chimeRepository = component.chimeRepositoryProvider.get() as ChimeRepository
                        val service = component.clockApiServiceProvider.get() as ClockApiService
                        val clockSettingsRepository = component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository
                        // PackRepositoryImpl combines the pack and numeral DAOs with the chime and
                        // clock settings repositories and the ClockApiService.
                        PackRepositoryImpl(context, remotePackDao, numeralSlotDao, chimeRepository, service, clockSettingsRepository)
                    }
                    16 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        // ChimeRepositoryImpl reads the same chime preference source type that
                        // TenantRepository also takes.
                        ChimeRepositoryImpl(context, component.chimePreferencesDataSourceProvider.get() as ChimePreferencesDataSource)
                    }
                    17 -> {
                        ClockSettingsRepositoryImpl(component.clockPreferencesDataSourceProvider.get() as ClockPreferencesDataSource)
                    }
                    18 -> {
                        SyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                    }
                    19 -> {
                        val database = component.clockDatabaseProvider.get() as ClockDatabase
                        val numeralSlotDao: NumeralSlotDao = database.numeralSlotDao()
                        NumeralRepositoryImpl(numeralSlotDao)
                    }
                    20 -> {
                        val clockService = component.clockApiServiceProvider.get() as ClockApiService
                        val v2Service = component.v2ApiServiceProvider.get() as V2ApiService
                        val source = component.tenantPreferencesDataSourceProvider.get() as TenantPreferencesDataSource
                        // ConfigRepositoryImpl is the only binding built with both API services,
                        // ClockApiService and V2ApiService.
                        ConfigRepositoryImpl(clockService, v2Service, source)
                    }
                    else -> throw AssertionError(this.id)
                }
                return instance as T
            }
            // View models
            else -> {
                // Each call to get() constructs a new view model, because every branch calls a
                // constructor; how long that object lives is left to the caller.
                val viewModel: ViewModel = when (this.id) {
                    0 -> {
                        // ClockViewModel draws on seven repositories and trackers, all taken from
                        // component providers.
                        ClockViewModel(
                            component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository,
                            component.numeralRepositoryProvider.get() as NumeralRepository,
                            component.thoughtRepositoryProvider.get() as ThoughtRepository,
                            component.tenantRepositoryProvider.get() as TenantRepository,
                            component.broadcastRepositoryProvider.get() as BroadcastRepository,
                            component.chimeReliabilityTrackerProvider.get() as ChimeReliabilityTracker,
                            component.configRepositoryProvider.get() as ConfigRepository
                        )
                    }
                    1 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        PackBrowserViewModel(context, component.packRepositoryProvider.get() as PackRepository)
                    }
                    2 -> {
                        // SettingsViewModel takes the Application itself, from provideApplication,
                        // rather than a plain Context, plus eight component bindings.
                        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                        SettingsViewModel(
                            application,
                            component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository,
                            component.numeralRepositoryProvider.get() as NumeralRepository,
                            component.chimeRepositoryProvider.get() as ChimeRepository,
                            component.syncManagerProvider.get() as SyncManager,
                            component.configRepositoryProvider.get() as ConfigRepository,
                            component.tenantRepositoryProvider.get() as TenantRepository,
                            component.chimeReliabilityTrackerProvider.get() as ChimeReliabilityTracker,
                            component.packRepositoryProvider.get() as PackRepository
                        )
                    }
                    else -> throw AssertionError(this.id)
                }
                return viewModel as T
            }
        }
    }
}
