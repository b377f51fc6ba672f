/*
 * Builds one throwaway copy of the app's data layer for a test. A StandInServer is started for its
 * base URL, two Retrofit services share one Gson, a Room database lives only in memory, and the
 * four preference DataStores are emptied before any data source reads them. Kotlin runs the fields
 * and the init block in declaration order, so every repository below is built on the same server,
 * database and cleared stores. The caller must call close to shut the database and the server.
 */
package com.zalmevio.chimeclock.data.repository

import android.content.Context
import androidx.room.Room
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.remote.api.ClockApiService
import com.zalmevio.chimeclock.data.remote.api.V2ApiService
import java.io.Closeable
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServer

/**
 * The app's network side as SwitchingProvider wires it (one OkHttpClient and Gson, Retrofit on
 * <base>/api/v1/ and <base>/api/v2/), pointed at a fresh stand-in server, over an in-memory
 * database and emptied DataStores.
 */
class StandInApp : Closeable {
    val context: Context = RuntimeEnvironment.getApplication()
    val server = StandInServer()
    /**
     * start() gives the base URL the Retrofit services are built on, and it is read once here,
     * before the first retrofit call needs it.
     */
    private val base = server.start()
    val gson: Gson = GsonBuilder().create()
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so each path passed in ends
     * in one. Each call also builds its own OkHttpClient.
     */
    private val retrofit = { path: String ->
        Retrofit.Builder().baseUrl(base + path).client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create(gson)).build()
    }
    val v1: ClockApiService = retrofit("api/v1/").create(ClockApiService::class.java)
    val v2: V2ApiService = retrofit("api/v2/").create(V2ApiService::class.java)
    /**
     * Each StandInApp starts with an empty database, and its rows are gone once close shuts it.
     */
    val db: ClockDatabase = Room.inMemoryDatabaseBuilder(context, ClockDatabase::class.java).build()

    /**
     * Runs after context is set and before the data sources below are created. The DataStores
     * outlive one test in the JVM, so clearing them keeps one test's session and settings out of
     * the next.
     */
    init {
        runBlocking { listOf(context.tenantDataStore, context.dataStore, context.chimeDataStore, context.chimeHealthDataStore).forEach { s -> s.edit { it.clear() } } }
    }

    val tenantPrefs = TenantPreferencesDataSource(context)
    val clockPrefs = ClockPreferencesDataSource(context)
    val chimePrefs = ChimePreferencesDataSource(context)
    val tracker = ChimeReliabilityTracker(context, gson)
    val tenants = TenantRepository(context, v2, tenantPrefs, clockPrefs, tracker, db.tenantDao(), db.broadcastDao(), db.queuedAckDao(), gson, chimePrefs)
    /**
     * The TenantRepository built one line up is handed over wrapped in the Provider type that
     * BroadcastRepository takes.
     */
    val broadcasts = BroadcastRepository(context, v2, db.broadcastDao(), db.queuedAckDao(), tenantPrefs, Provider { tenants })
    val thoughts = ThoughtRepositoryImpl(db.thoughtDao(), v1)
    val config = ConfigRepositoryImpl(v1, v2, tenantPrefs)
    val clockSettings = ClockSettingsRepositoryImpl(clockPrefs)

    /**
     * Private because only PackRepositoryImpl uses it here.
     */
    private val chimes = ChimeRepositoryImpl(context, chimePrefs)
    val packs = PackRepositoryImpl(context, db.remotePackDao(), db.numeralSlotDao(), chimes, v1, clockSettings)

    override fun close() {
        db.close()
        server.close()
    }
}
