/*
 * Runs the chime path end to end under Robolectric. Boot and time-change broadcasts arm the
 * quarter-hour alarm, a fired alarm starts ChimePlayService, and the service plays the quarter's
 * sound through ShadowMediaPlayer, re-arms the alarm and records success or failure in the
 * reliability tracker. The service is built by hand, with this test's repository, tenant
 * preferences and tracker set before it is created. The service works on other threads, so the
 * helpers poll for up to 5 seconds and advance the main looper to let playback finish. The
 * tracker's history persists between tests, so each test counts only the entries added after a
 * size it reads first.
 */
package com.zalmevio.chimeclock.feature.chime

import android.app.AlarmManager
import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.alarm.AlarmScheduler
import app.audio.ChimeSoundResolver
import app.chime.prefs.SetChimeVolume
import app.chime.prefs.SetQuietHoursAction
import app.chime.prefs.SetSingleSoundAction
import app.chime.prefs.chimeDataStore
import app.chime.prefs.edit
import app.chime.rules.ChimeRules
import com.google.gson.Gson
import com.zalmevio.chimeclock.R
import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.chime.receiver.ChimeAlarmReceiver
import com.zalmevio.chimeclock.feature.chime.receiver.SkipChimeReceiver
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import j3.QuietHours
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The chime pipeline through its own receivers and service, on the real preference stores. */
@RunWith(RobolectricTestRunner::class)
class ChimeChainTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the real AlarmManager, used to read the scheduled alarms and to fire them.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val chimePrefs = ChimePreferencesDataSource(app)
    private val repository = ChimeRepositoryImpl(app, chimePrefs)
    private val tenantPrefs = TenantPreferencesDataSource(app)
    private val tracker = ChimeReliabilityTracker(app, Gson())
    /**
     * Every MediaPlayer created in a test, in creation order, as the create listener set in
     * chimesOn adds them.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun chimesOn() = runBlocking {
        // Every data source reports a duration of 600 ms and a preparation delay of 0, so idling
        // the main looper for 600 ms plays a chime to its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // The stores outlive one test in this JVM, so every value the chain reads is set here.
        repository.setMasterEnabled(true)
        // All four quarters are on, so whichever quarter comes next will chime.
        listOf(0, 15, 30, 45).forEach { repository.setQuarterEnabled(it, true) }
        app.chimeDataStore.edit(SetSingleSoundAction(false))
        // Quiet hours of 22:00 to 07:00 are switched off, so a chime plays whatever hour the test
        // runs at.
        app.chimeDataStore.edit(SetQuietHoursAction(QuietHours(false, 22, 0, 7, 0), null))
        app.chimeDataStore.edit(SetChimeVolume(0.5f, null))
        tenantPrefs.saveFeatureFlags(mapOf("feature_chimes" to true))
        // A skip deadline of 0 lies in the past, which clears any skip an earlier test stored.
        tenantPrefs.recordSkipChime(0L)
    }

    /**
     * Runs the main-looper tasks due within the given millis, moving Robolectric's clock forward
     * by that much.
     */
    private fun idleMain(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls every 10 ms on wall-clock time; after 5 seconds check throws IllegalStateException
     * naming what it was waiting for.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * The repository, preferences and tracker are set on the instance before create(), so they are
     * in place when onCreate and then onStartCommand (start id 1) run.
     */
    private fun startService(intent: Intent): ChimePlayService {
        val controller = Robolectric.buildService(ChimePlayService::class.java, intent)
        controller.get().apply {
            chimeRepository = repository
            tenantPreferencesDataSource = tenantPrefs
            chimeReliabilityTracker = tracker
        }
        return controller.create().startCommand(0, 1).get()
    }

    /**
     * The quarter mark the service is to chime for, in epoch milliseconds.
     */
    private fun chimeAt(trigger: Long) =
        Intent(app, ChimePlayService::class.java).putExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, trigger)

    /**
     * Waits until the latest player reaches STARTED and returns it.
     */
    private fun awaitPlaying(): ShadowMediaPlayer {
        await("the chime to start") { players.lastOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        return players.last()
    }

    /** Lets the playing chime run to its end; the service then records the attempt and stops. */
    private fun finish(service: ChimePlayService) {
        // 600 ms matches the duration that chimesOn gives every player.
        idleMain(600)
        await("the service to stop itself") { shadowOf(service).isStoppedBySelf }
    }

    /**
     * The success flags of the history entries after the first `before` entries, that is, those
     * this test added.
     */
    private fun newAttempts(before: Int) = runBlocking { tracker.loadHistory().drop(before).map { it.success } }

    @Test
    fun bootArmsAnExactAlarmAtTheNextQuarterAndTimeChangeAnInexactOneWithoutExactPermission() {
        // With permission granted, the boot receiver must set an RTC_WAKEUP alarm that is exact
        // and allowed while idle.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val before = ChimeRules.getNextQuarterMark(System.currentTimeMillis())
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idleMain()
        val exact = alarms.scheduledAlarms.single()
        // The clock may pass a quarter mark between reading before and the broadcast, so either
        // mark is accepted. For example, read at 10:14:59.9, before is 10:15, but if the receiver
        // runs after 10:15 it arms 10:30.
        assertTrue(exact.triggerAtTime in setOf(before, ChimeRules.getNextQuarterMark(System.currentTimeMillis())))
        assertEquals(AlarmManager.RTC_WAKEUP, exact.type)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, exact.windowLengthMs)
        assertTrue(exact.allowWhileIdle)

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.packageName))
        idleMain()
        // single() also shows that the time change replaced the earlier alarm rather than adding a
        // second one.
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarms.scheduledAlarms.single().windowLengthMs)
    }

    @Test
    fun firedAlarmStartsTheServiceWhichPlaysTheQuarterSoundRearmsAndRecordsSuccess() = runBlocking {
        AlarmScheduler.scheduleChime(app)
        val alarm = alarms.scheduledAlarms.single()
        // The minute of the armed mark (0, 15, 30 or 45) picks which quarter is given the om
        // sound.
        val quarterMinute = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.MINUTE)
        repository.setQuarterSound(quarterMinute, "om")
        val attempts = tracker.loadHistory().size

        // Firing runs the receiver, which must re-arm and ask for the service. Robolectric only
        // records the start, so the intent is taken from nextStartedService and run by hand.
        alarms.fireAlarm(alarm)
        idleMain()
        assertEquals(1, alarms.scheduledAlarms.size) // re-armed
        val started = shadowOf(app).nextStartedService
        assertEquals(alarm.triggerAtTime, started.getLongExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, 0))

        val service = startService(started)
        val player = awaitPlaying()
        // The built-in om sound must be played from the android.resource URI of R.raw.om.
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.om}"), player.dataSource)
        // The volume of 0.5 set in chimesOn.
        assertEquals(0.5f, player.leftVolume)
        // The foreground notification carries exactly one action, a skip that is delivered to
        // SkipChimeReceiver.
        val skip = shadowOf(service).lastForegroundNotification.actions.single()
        assertEquals("Skip Next Chime", skip.title)
        assertEquals(SkipChimeReceiver::class.java.name, shadowOf(skip.actionIntent).savedIntent.component?.className)
        finish(service)
        assertEquals(listOf(true), newAttempts(attempts))
    }

    @Test
    fun aChimeThatCannotStartStillArmsTheNextAlarm() {
        // A context whose startForegroundService throws, as Android does when a foreground service
        // is started from the background.
        val refusing = object : ContextWrapper(app) {
            override fun startForegroundService(service: Intent?): ComponentName? =
                throw ForegroundServiceStartNotAllowedException("in the background")
        }
        app.getSystemService(AlarmManager::class.java)!!.cancel(alarms.scheduledAlarms.single().operation!!) // the start's alarm
        ChimeAlarmReceiver().onReceive(refusing, Intent())
        // Exactly one alarm after the throwing start shows that the receiver re-armed anyway; if
        // onReceive let the exception escape, the test would fail.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun aSecondStartReplacesThePlayingChimeWithoutAFailure() = runBlocking {
        val next = ChimeRules.getNextQuarterMark(System.currentTimeMillis())
        val attempts = tracker.loadHistory().size
        val service = startService(chimeAt(next))
        val first = awaitPlaying()
        // A second start for the same mark, with start id 2, must end the first player and start a
        // second one, and the pair records only one success.
        service.onStartCommand(chimeAt(next), 0, 2)
        await("the second chime to start") { players.size == 2 && players[1].state == ShadowMediaPlayer.State.STARTED }
        assertEquals(ShadowMediaPlayer.State.END, first.state)
        finish(service)
        assertEquals(listOf(true), newAttempts(attempts))
    }

    @Test
    fun aSoundThatCannotBeReadIsAFailedChime() = runBlocking {
        val next = ChimeRules.getNextQuarterMark(System.currentTimeMillis())
        // 64 zero bytes on disk, and the shadow is told to throw IOException when this path is set
        // as a source, so the file exists but cannot be played.
        val broken = File(app.filesDir, "custom_sounds/broken.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.absolutePath), IOException("unreadable"))
        // The sound is keyed by its bare file name, which resolves under custom_sounds.
        repository.setQuarterSound(Calendar.getInstance().apply { timeInMillis = next }.get(Calendar.MINUTE), "broken.mp3")
        val attempts = tracker.loadHistory().size
        val service = startService(chimeAt(next))
        // No player reaches STARTED; the service stops itself and records one failure.
        await("the service to stop itself") { shadowOf(service).isStoppedBySelf }
        assertEquals(listOf(false), newAttempts(attempts))
    }

    @Test
    fun skipActionSkipsExactlyTheNextQuarterAndCountsItAsSuccess() = runBlocking {
        val next = ChimeRules.getNextQuarterMark(System.currentTimeMillis())
        // The receiver's preferences are set by hand before onReceive runs.
        SkipChimeReceiver().apply { tenantPreferences = tenantPrefs }.onReceive(app, Intent())
        // The skip is stored as the next quarter mark itself, so only the chime at that mark is
        // skipped.
        await("the skip to be stored") { runBlocking { tenantPrefs.tenantFlow.first().skipNextChimeUntilMillis } == next }
        val attempts = tracker.loadHistory().size

        // The skipped chime creates no player, yet it is still counted as a success.
        val skipped = startService(chimeAt(next))
        await("the skipped chime's service to stop") { shadowOf(skipped).isStoppedBySelf }
        assertTrue(players.isEmpty())
        assertEquals(listOf(true), newAttempts(attempts))

        // The mark 15 minutes later (900,000 ms on) lies past the skip and plays normally.
        val after = startService(chimeAt(next + 15 * 60_000L))
        awaitPlaying()
        finish(after)
        assertEquals(listOf(true, true), newAttempts(attempts))
    }

    @Test
    fun importedChimeIsStoredUnderCustomSoundsAndResolvesToItsFile() = runBlocking {
        val picked = File(app.cacheDir, "picked.mp3").apply { writeBytes(ByteArray(64)) }
        // Copies the picked file into the app and returns the key it is stored under.
        val key = repository.readFromUri(Uri.fromFile(picked)).getOrThrow()
        val sound = ChimeSoundResolver.resolve(app, key)
        assertEquals(File(app.filesDir, "custom_sounds/$key").absolutePath, sound.filePath)
        // The display name comes from the key: user_chime_X.mp3 shows as Custom X.
        assertEquals(key.removeSuffix(".mp3").replace("user_chime_", "Custom "), sound.displayName)
        // A key with no matching file falls back to the westminster sound.
        assertEquals("westminster", ChimeSoundResolver.resolve(app, "gone.mp3").key)
    }
}
