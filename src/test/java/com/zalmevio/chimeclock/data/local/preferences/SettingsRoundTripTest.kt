/*
 * Writes each group of settings through the real write actions and data-source methods, then reads
 * it back through the flows the app reads. Several values are written outside their range on
 * purpose, so the read-back also checks the clamping. The chime, clock and tenant stores each get
 * a test. SettingsFlow is checked with selector 3, which maps numeral slot rows, and with selector
 * 0, which maps work state. The reliability tracker's 24-hour window is checked last, using
 * entries seeded on either side of the cutoff.
 */
package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.work.WorkInfo
import app.chime.flow.SettingsFlow
import app.chime.prefs.ChimeLogEntry
import app.chime.prefs.ClearTenantPreferences
import app.chime.prefs.SetChimeVolume
import app.chime.prefs.SaveHandColors
import app.chime.prefs.SaveSessionAction
import app.chime.prefs.SetLockedBrandingAction
import app.chime.prefs.SetUse24Hour
import app.chime.prefs.SetShowSecondHand
import app.chime.prefs.SetTickerEnabled
import app.chime.prefs.SetChimeLogsJson
import app.chime.prefs.SetTickerSpeed
import app.chime.prefs.SetClockShape
import app.chime.prefs.SetThemeMode
import app.chime.prefs.SetFaceDimOverlay
import app.chime.prefs.SetFaceImagePath
import app.chime.prefs.SetLastSyncTime
import app.chime.prefs.SetMasterEnabledAction
import app.chime.prefs.SetMaxDurationAction
import app.chime.prefs.SetSmoothMovement
import app.chime.prefs.SetQuarterChimeAction
import app.chime.prefs.SetQuarterSoundAction
import app.chime.prefs.SetQuietHoursAction
import app.chime.prefs.SetRespectSilentAction
import app.chime.prefs.SetSingleSoundAction
import app.chime.prefs.SetSelectedIconPack
import app.chime.prefs.SetThoughtLanguage
import app.chime.prefs.SetFcmTokenAction
import app.chime.prefs.SetLastSyncTimestampAction
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.edit
import app.chime.prefs.tenantDataStore
import com.google.gson.Gson
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import j3.HandColors
import j3.ClockShape
import j3.NumeralMode
import j3.MarkerSource
import j3.NumeralSlot
import j3.QuietHours
import j3.ThemeMode
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Values written through the real writers come back through the real mappings. */
@RunWith(RobolectricTestRunner::class)
class SettingsRoundTripTest {
    /**
     * The Robolectric application, on which every data source and DataStore extension in these
     * tests is built.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun chimeSettingsComeBackInChimeConfig() = runBlocking {
        val source = ChimePreferencesDataSource(context)
        val store = context.chimeDataStore
        store.edit(SetMasterEnabledAction(false))
        // The quarters alternate on and off, so a mix-up between minutes would show up as a wrong
        // order in the read-back.
        for ((minute, on) in listOf(0 to true, 15 to false, 30 to true, 45 to false)) {
            store.edit(SetQuarterChimeAction(minute, on))
        }
        store.edit(SetSingleSoundAction(false))
        // Three sounds go through the data source and the one for minute 30 through the raw
        // action, so both write paths must land where preferencesFlow reads.
        source.saveQuarterSound(0, "bells")
        source.saveQuarterSound(15, "gong")
        source.saveQuarterSound(45, "harp")
        store.edit(SetQuarterSoundAction(30, "chirp", null))
        // Volume 1.4 and max duration 99 lie outside their ranges, so the read-back shows the
        // clamps noted in the assertions.
        store.edit(SetChimeVolume(1.4f, null))
        store.edit(SetRespectSilentAction(false, null))
        store.edit(SetQuietHoursAction(QuietHours(true, 23, 30, 6, 15), null))
        store.edit(SetMaxDurationAction(99, null))

        // Each edit suspends until its write finishes, so the first emission already holds every
        // value written above.
        val config = source.preferencesFlow.first()
        assertFalse(config.isMasterEnabled)
        assertEquals(listOf(true, false, true, false),
            listOf(config.quarter00Enabled, config.quarter15Enabled, config.quarter30Enabled, config.quarter45Enabled))
        assertFalse(config.singleSoundForAll)
        assertEquals(listOf("bells", "gong", "chirp", "harp"),
            listOf(config.soundFor00, config.soundFor15, config.soundFor30, config.soundFor45))
        assertEquals(1.0f, config.volume) // clamped to 0..1
        assertFalse(config.respectSilentMode)
        assertEquals(QuietHours(true, 23, 30, 6, 15), config.quietHours)
        assertEquals(60, config.maxDurationSeconds) // clamped to 3..60
    }

    @Test
    fun clockSettingsComeBackInClockSettings() = runBlocking {
        val source = ClockPreferencesDataSource(context)
        val store = context.dataStore
        store.edit(SetShowSecondHand(false, null))
        store.edit(SetSmoothMovement(true, null))
        store.edit(SetUse24Hour(true, null))
        store.edit(SetThemeMode(ThemeMode.DARK))
        // The face path goes through the data source while the rest use actions on the same store,
        // and both must surface in clockFlow.
        source.saveFaceImagePath("/faces/face_1.png")
        // Dim 0.9 and, below, ticker speed 5 lie outside their ranges, so the read-back checks
        // both clamps.
        store.edit(SetFaceDimOverlay(0.9f))
        store.edit(SaveHandColors(HandColors(1L, 2L, 3L, 4L, 5L)))
        source.saveNumeralMode(NumeralMode.ICON_PACK)
        store.edit(SetClockShape(ClockShape.CIRCLE, null))
        store.edit(SetSelectedIconPack("pack-7"))
        store.edit(SetTickerEnabled(false))
        store.edit(SetTickerSpeed(5))
        store.edit(SetThoughtLanguage("hi"))
        store.edit(SetLastSyncTime(1234L, null))

        val settings = source.clockFlow.first()
        assertFalse(settings.showSecondHand)
        assertTrue(settings.isSmoothMovement)
        assertTrue(settings.is24HourFormat)
        assertEquals(ThemeMode.DARK, settings.themeMode)
        assertEquals("/faces/face_1.png", settings.faceImagePath)
        assertEquals(0.85f, settings.faceDimOverlay) // clamped to 0..0.85
        assertEquals(HandColors(1L, 2L, 3L, 4L, 5L), settings.handColors)
        assertEquals(NumeralMode.ICON_PACK, settings.numeralMode)
        assertEquals(ClockShape.CIRCLE, settings.clockShape)
        assertEquals("pack-7", settings.selectedIconPackId)
        assertFalse(settings.isTickerEnabled)
        assertEquals(10, settings.tickerSpeed) // clamped to 10..100
        assertEquals("hi", settings.thoughtLanguage)
        assertEquals(1234L, settings.lastSyncTime)

        // Writing a null path must clear the value, so the next read gives null and not the
        // earlier path.
        store.edit(SetFaceImagePath(null, null))
        assertNull(source.clockFlow.first().faceImagePath)
    }

    @Test
    fun tenantSessionFlagsAndSkipComeBackInTenantSettings() = runBlocking {
        val source = TenantPreferencesDataSource(context)
        val store = context.tenantDataStore
        store.edit(SaveSessionAction("token-1", 42L, "ORG1", "Acme", "Lobby clock", "Floor 2", true))
        // The flags are keyed by the server's flag names, and each one maps to its own field in
        // the tenant settings.
        source.saveFeatureFlags(mapOf("feature_chimes" to false, "feature_pack_browser" to true))
        store.edit(SetFcmTokenAction("fcm-1"))
        store.edit(SetLastSyncTimestampAction(5_000L))
        store.edit(SetLockedBrandingAction(false))
        source.recordSkipChime(9_000L)
        // This is called again after the reads, and both calls must give the same value, so the id
        // is stored once and then reused.
        val uuid = source.getOrCreateDeviceUuid()

        val s = source.tenantFlow.first()
        assertEquals(listOf("token-1", 42L, "ORG1", "Acme", "Lobby clock", "Floor 2"),
            listOf(s.deviceToken, s.tenantId, s.orgCode, s.tenantName, s.deviceName, s.deviceGroup))
        assertFalse(s.lockedBranding)
        assertFalse(s.isStandalone)
        assertFalse(s.featureChimes)
        assertTrue(s.featurePackBrowser)
        assertEquals("fcm-1", s.fcmToken)
        assertEquals(5_000L, s.lastSyncTimestamp)
        assertEquals(9_000L, s.skipNextChimeUntilMillis)
        assertEquals(uuid, s.deviceUuid)
        assertEquals(uuid, source.getOrCreateDeviceUuid())

        // Clearing the tenant ends the session and sets standalone, but the FCM token and device
        // UUID survive, so the device keeps its identity after leaving.
        store.edit(ClearTenantPreferences())
        val cleared = source.tenantFlow.first()
        assertNull(cleared.deviceToken)
        assertNull(cleared.tenantName)
        assertTrue(cleared.isStandalone)
        assertEquals("fcm-1", cleared.fcmToken)
        assertEquals(uuid, cleared.deviceUuid)
    }

    @Test
    fun numeralSlotsComeBackAsTwelveAndRunningFlagReadsFirstWork() = runBlocking {
        // Slot 3 is valid, slot 12 has an unknown source type, and 13 is outside 1..12.
        val rows = listOf(
            NumeralSlotEntity(3, "CUSTOM_FILE", "/icons/slot_3.png"),
            NumeralSlotEntity(12, "NO_SUCH_SOURCE", "x"),
            NumeralSlotEntity(13, "BUILT_IN", "y"),
        )
        // Selector 3 always turns the rows into exactly twelve slots numbered 1 to 12. A missing
        // index gets the default NumeralSlot, an unknown source falls back to DEFAULT_NUMBER, and
        // index 13 is dropped.
        val slots = SettingsFlow<List<NumeralSlot>>(flowOf(rows), 3).first()
        assertEquals((1..12).toList(), slots.map { it.slotIndex })
        assertEquals(NumeralSlot(3, MarkerSource.CUSTOM_FILE, "/icons/slot_3.png"), slots[2])
        assertEquals(MarkerSource.DEFAULT_NUMBER, slots[11].sourceType)
        assertEquals(NumeralSlot(1), slots[0])

        val running = WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, emptySet())
        val queued = WorkInfo(UUID.randomUUID(), WorkInfo.State.ENQUEUED, emptySet())
        // Selector 0 reads only the first WorkInfo, so RUNNING followed by ENQUEUED gives true,
        // while the same two in reverse order give false.
        assertTrue(SettingsFlow<Boolean>(flowOf(listOf(running, queued)), 0).first())
        assertFalse(SettingsFlow<Boolean>(flowOf(listOf(queued, running)), 0).first())
    }

    @Test
    fun trackerRecordsAttemptsAndReportsTheLastDay() = runBlocking {
        val gson = Gson()
        val tracker = ChimeReliabilityTracker(context, gson)
        // 25 hours ago, an hour outside the 24-hour window.
        val dayAgo = System.currentTimeMillis() - 25 * 60 * 60_000L
        context.chimeHealthDataStore.edit(SetChimeLogsJson(gson.toJson(listOf(ChimeLogEntry(dayAgo, false))), null))
        // The seeded failure is outside the window, so it is not counted and the total is 0.
        assertEquals(0, tracker.getReliabilityStatus().totalAttempts24h)

        tracker.recordAttempt(true)
        tracker.recordAttempt(false)
        tracker.recordAttempt(true)

        val status = tracker.getReliabilityStatus()
        assertEquals(3, status.totalAttempts24h)
        assertEquals(2, status.successful24h)
        // Two successes out of three attempts give 200 / 3, about 66.67, so the rate is a
        // percentage rather than a fraction.
        assertEquals(200f / 3f, status.chimeSuccessRate, 0.01f)
        assertEquals(3, tracker.loadHistory().size) // the entry older than a day is pruned
    }
}
