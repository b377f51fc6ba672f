package com.zalmevio.chimeclock.core.sync

import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.TenantRepository
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import j3.ClockSettings
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StandInServer

/**
 * The work the app schedules at its start, each run as WorkManager runs it: the worker class of the
 * unique work, built by the app's own WorkManager configuration (its worker factory), with the
 * attempt count WorkManager passes.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {
    /**
     * Property initializers run in declaration order, so the server is started and its address
     * stored in the chimeclock.api.url system property before the repository and database fields
     * below are fetched from the component.
     */
    private val server = StandInServer().also { System.setProperty("chimeclock.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val tenants = app.component.tenantRepositoryProvider.get() as TenantRepository
    private val db = app.component.clockDatabaseProvider.get() as ClockDatabase

    @Before
    fun join() = runBlocking {
        // Clearing every DataStore means no session, setting or chime log from an earlier run
        // reaches the worker. The join then gives the workers a device token, and getOrThrow makes
        // setup fail if the join fails.
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore, app.chimeHealthDataStore).forEach { s -> s.edit { it.clear() } }
        tenants.joinTenant("RIVER101", null).getOrThrow()
        // JUnit 4 needs a void method, so the block ends in Unit instead of the join result.
        Unit
    }

    @After
    fun close() = server.close()

    /**
     * Expects exactly one WorkInfo under the name, because single throws otherwise, and that the
     * work requires a connected network. The direct executor runs everything on the calling
     * thread, and the progress and foreground updaters return futures that are never completed.
     */
    private fun run(uniqueWork: String, attempt: Int = 0): ListenableWorker.Result {
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get().single()
        assertEquals(NetworkType.CONNECTED, info.constraints.requiredNetworkType)
        // WorkManager adds the worker's fully qualified class name as a tag on each request, and
        // that is the only tag expected to end in "Worker".
        val workerClass = info.tags.single { it.endsWith("Worker") }
        val direct = Executor { it.run() }
        val factory = app.workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, info.tags, WorkerParameters.RuntimeExtras(), attempt, 0, direct,
            Dispatchers.IO, WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() },
        )
        // The app's factory is tried first, with reflection on the class name as the fallback. The
        // cast to CoroutineWorker allows doWork to be called as a suspend function outside
        // WorkManager.
        val worker = factory.createWorkerWithDefaultFallback(app, workerClass, params) as CoroutineWorker
        // Because doWork is called directly, no constraint check or backoff applies, and the
        // Result the worker picks is returned unchanged.
        return runBlocking { worker.doWork() }
    }

    /**
     * first() takes the value stored right now rather than waiting for a later change.
     */
    private fun clock(): ClockSettings = runBlocking { (app.component.clockSettingsRepositoryProvider.get() as app.clock.async.ClockSettingsRepository).settingsFlow.first() }

    @Test
    fun dailySyncStoresThoughtsAndPacksThenTheTimeAndRetriesOnServerFailure() = runBlocking {
        // One failed request at attempt 0 yields retry, and the same failure at attempt 3 yields
        // failure. The worker therefore chooses between the two from the run attempt count, and it
        // stores no sync time in either case.
        server.failNext(1)
        assertEquals(ListenableWorker.Result.retry(), run("chime_daily_sync_work"))
        assertEquals(0L, clock().lastSyncTime)
        server.failNext(1)
        assertEquals(ListenableWorker.Result.failure(), run("chime_daily_sync_work", attempt = 3))
        assertEquals(0L, clock().lastSyncTime)

        // The time is taken before the run, so a lastSyncTime at or after it must have been
        // written by this run.
        val before = System.currentTimeMillis()
        assertEquals(ListenableWorker.Result.success(), run("chime_daily_sync_work"))
        assertTrue(clock().lastSyncTime >= before)
        // A thought must exist for today in "en", and the count above 1 shows more than that one
        // thought was stored.
        assertTrue(db.thoughtDao().getThoughtForDate(LocalDate.now().toString(), "en").first() != null)
        assertTrue(db.thoughtDao().getCount() > 1)
        assertFalse(db.remotePackDao().getAllIconPacks().first().isEmpty())
        assertFalse(db.remotePackDao().getAllSoundPacks().first().isEmpty())
    }

    @Test
    fun broadcastSyncStoresBroadcastsAndSendsTheDeviceState() = runBlocking {
        val id = server.addBroadcast("RIVER101", "Assembly", "Hall at ten")
        // Counting the reports first lets drop keep only the report sent by this run, whatever
        // setup sent earlier.
        val reports = server.syncReports().size
        assertEquals(ListenableWorker.Result.success(), run("periodic_broadcast_sync"))
        assertEquals("Assembly", db.broadcastDao().getById(id)?.title)
        val report = server.syncReports().drop(reports).single()
        assertEquals(tenants.tenantPreferencesFlow.first().deviceUuid, report.deviceUuid)
        assertEquals("2.0.0", report.appVersion)
    }

    @Test
    fun revokedDeviceEndsInStandaloneModeWithOrganisationDataGone() = runBlocking {
        server.addBroadcast("RIVER101", "Assembly", "Hall at ten")
        run("periodic_broadcast_sync")
        // The token comes from the session made by the first sync, so the second sync runs with a
        // device the server now rejects.
        server.revokeDevice(tenants.tenantPreferencesFlow.first().deviceToken!!)
        run("periodic_broadcast_sync")
        val session = tenants.tenantPreferencesFlow.first()
        assertTrue(session.isStandalone)
        assertNull(session.deviceToken)
        assertNull(db.tenantDao().getTenantOnce())
        assertTrue(db.broadcastDao().getAllBroadcastsSnapshot().isEmpty())
    }

    @Test
    fun chimesTurnedOffOnTheServerPlayNoChime() = runBlocking {
        // The broadcast sync copies the server's feature flags into tenant preferences, as the
        // next assertion checks.
        server.setFeature("feature_chimes", false, "RIVER101")
        run("periodic_broadcast_sync")
        assertFalse(tenants.tenantPreferencesFlow.first().featureChimes)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer the service creates is recorded, so an empty list means no chime sound
        // was even prepared.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val trigger = Intent(app, ChimePlayService::class.java).putExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, System.currentTimeMillis())
        val service = Robolectric.buildService(ChimePlayService::class.java, trigger).create().startCommand(0, 1).get()
        // The service stops itself asynchronously, so the loop polls every 10 ms for up to 5
        // seconds before checking.
        val end = System.currentTimeMillis() + 5_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(players.isEmpty())
    }
}
