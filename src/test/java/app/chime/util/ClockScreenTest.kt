/*
 * Runs the whole app under Robolectric from MainActivity's clock route against one StandInServer
 * per class, whose address is published through the chimeclock.api.url system property. Before
 * each test the three preference stores and every Room table are emptied; after it the activity is
 * closed, the main looper drained and the developer time offset reset, so no test inherits
 * another's join, settings or jumped clock. Tests set state through DataStore edits, repository
 * calls and server switches, then poll Compose semantics nodes or view-model flows.
 */
package app.chime.util

import android.app.AlarmManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.chime.devcontrols.ChimeState
import app.chime.prefs.ClockSettingsKeys
import app.chime.prefs.chimeDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import app.chime.prefs.TenantKeys
import app.main.activity
import app.main.launchMain
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import j3.NumeralMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import util.ClockUtils

/** The clock route, the app's start (MainActivity), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ClockScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The Robolectric application, whose component supplies the repositories, database and
     * view-model factory that the running app also uses.
     */
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val db get() = app.component.clockDatabaseProvider.get() as ClockDatabase
    /**
     * Null until start runs; close skips it then.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun emptyStores() = runBlocking {
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore).forEach { s -> s.edit { it.clear() } }
        // Room rejects clearAllTables on the main thread, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    @After
    fun close() {
        scenario?.close()
        // Work the closed activity's view models left for the main thread (a store edit's transform) runs now, not never.
        shadowOf(Looper.getMainLooper()).idle()
        // The developer jump leaves a time offset in ChimeState; zero puts the next test back on
        // real time.
        ChimeState.offset.value = 0L
    }

    /** Starts the app as its launcher does; the clock is the start route. Returns its view model. */
    private fun start(): ClockViewModel =
        ViewModelProvider(launchMain().also { scenario = it }.activity, app.component.viewModelFactory)[ClockViewModel::class.java]

    private fun settings(change: (MutablePreferences) -> Unit) = runBlocking { app.dataStore.edit { change(it) } }

    /**
     * Joins by code and syncs broadcasts before launch, so the clock opens with the tenant and its
     * messages already stored; getOrThrow fails the test on either error.
     */
    private fun join(code: String) = runBlocking {
        (app.component.tenantRepositoryProvider.get() as TenantRepository).joinTenant(code, null).getOrThrow()
        (app.component.broadcastRepositoryProvider.get() as BroadcastRepository).syncBroadcasts().getOrThrow()
    }

    /**
     * Matches when any of a node's text values matches the whole regex; a node without text gives
     * an empty list and does not match.
     */
    private fun textMatching(regex: Regex) = SemanticsMatcher("text ~ $regex") { node ->
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { regex.matches(it.text) }
    }

    /**
     * Polls the unmerged tree, where text inside merged parents stays visible, for up to ten
     * seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String, substring: Boolean = false) = waitFor(hasText(text, substring = substring))

    private val face get() = rule.onNodeWithContentDescription("Current time:", substring = true)

    @Test
    fun faceDigitalTimeDateAndTodaysThought() {
        val now = Calendar.getInstance()
        start()
        // the current time (or a minute on), 12-hour with seconds
        waitFor(textMatching(Regex(listOf(0, 1).joinToString("|") { extra ->
            val at = (now.clone() as Calendar).apply { add(Calendar.MINUTE, extra) }
            // The single space before AM or PM becomes a seconds pattern. Both the current minute
            // and the next are accepted because the minute can turn over before the screen shows
            // it.
            ClockUtils.formatTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0, is24Hour = false, showSeconds = false).replace(" ", """:\d{2} """)
        })))
        face.assertExists()
        // The date line as weekday, day, month name and year in the default locale.
        rule.onNodeWithText(java.text.SimpleDateFormat("EEEE, d MMMM yyyy").format(java.util.Date())).assertExists()
        // today's thought, fetched from the server on start, runs as the ticker with its author
        waitForText("A quarter hour well spent is a small victory.  \u2014  Stand-in")
    }

    @Test
    fun timeIn24And12HourFormWithAndWithoutSeconds() {
        start()
        // Each triple pairs two setting values with the regex the shown time must then match.
        for ((is24, seconds, shown) in listOf(
            Triple(true, false, """\d{2}:\d{2}"""),
            Triple(true, true, """\d{2}:\d{2}:\d{2}"""),
            Triple(false, false, """\d{1,2}:\d{2} (AM|PM)"""),
        )) {
            // Both keys change in one edit, so the screen sees them together.
            settings { it[ClockSettingsKeys.use24HourKey] = is24; it[ClockSettingsKeys.showSecondHandKey] = seconds }
            waitFor(textMatching(Regex(shown)))
        }
    }

    @Test
    fun tickerHiddenWhenTheThoughtTickerIsDisabled() {
        // The server lives for the whole class, so the feature is switched back on in finally.
        server.setFeature("feature_thought_ticker", false)
        try {
            val vm = start()
            // Drains the main looper on each poll so the view model's work resumes. It waits until
            // the thought has loaded and the flag reads off, so the missing ticker below is not a
            // load still pending.
            rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.todayThought.value != null && !vm.tenantState.value.featureThoughtTicker }
            rule.waitForIdle()
            assertTrue(rule.onAllNodes(hasText("Stand-in", substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        } finally {
            server.setFeature("feature_thought_ticker", true)
        }
    }

    @Test
    fun urgentBroadcastBlocksUntilAcknowledgedAndBadgeCountsUnread() {
        join("RIVER101")
        start()
        waitForText("URGENT BROADCAST")
        rule.onNodeWithText("Early closing today").assertExists()
        rule.onNodeWithText("3").assertExists() // three unread broadcasts on the messages badge
        waitForText("[URGENT] Early closing today", substring = true)
        rule.onNodeWithText("Acknowledge & Continue").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("URGENT BROADCAST")).fetchSemanticsNodes().isEmpty() }
        // The acknowledgement has to reach the server, not just close the dialog.
        rule.waitUntil(10_000) { server.acks().any { it.broadcastId == 1L && it.action == "acknowledged" } }
    }

    @Test
    fun anOrganisationDeviceWithoutItsTokenJoinsByInviteCodeUnderItsNameFromTheClock() {
        // A stored tenant id with no device token; for this state the clock offers the join
        // dialog.
        runBlocking { app.tenantDataStore.edit { it[TenantKeys.TENANT_ID] = 7L } }
        val vm = start()
        waitForText("Organisation or invite code")
        rule.onNodeWithText("Organisation or invite code").performTextInput("harbour-staff")
        rule.onNodeWithText("Device name (optional)").performTextInput("Reception tablet")
        // The dialog's spinner never lets Compose idle: frames are stepped by hand while the join runs.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Join").performClick()
        // With autoAdvance off nothing moves the UI, so each poll steps one frame and drains the
        // main looper until the view model holds a token.
        rule.waitUntil(20_000) { rule.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); vm.tenantState.value.deviceToken != null }
        // Restored so the waits below can idle normally.
        rule.mainClock.autoAdvance = true
        waitForText("Harbour Health Clinic")
        assertTrue(rule.onAllNodes(hasText("Organisation or invite code")).fetchSemanticsNodes().isEmpty())
        assertEquals("Reception tablet", server.devices().single { it.token == vm.tenantState.value.deviceToken }.name)
    }

    @Test
    fun lockedBrandingTenantGetsItsDial() {
        join("HARBOUR202")
        val vm = start()
        waitForText("Harbour Health Clinic")
        // The face image path is polled because it is set after the branding is shown.
        rule.waitUntil(10_000) { vm.clockSettings.value.faceImagePath?.endsWith("faces/harbour.png") == true }
        assertEquals(NumeralMode.NONE, vm.clockSettings.value.numeralMode)
    }

    @Test
    fun updateNoticeWhenTheServerRequiresANewerApp() {
        server.setMinVersion(3)
        try {
            start()
            waitForText("App Update Required!", substring = true)
        } finally {
            server.setMinVersion(1)
        }
    }

    @Test
    fun developerControlsJumpTheShownTimeAndArmAChime() {
        start()
        rule.onNodeWithContentDescription("Developer controls").performClick()
        rule.onNodeWithText("Jump 5s Before Next Quarter").performClick()
        // 5 s before :00, :15, :30 or :45
        waitFor(textMatching(Regex("""\d{1,2}:(14|29|44|59):5\d (AM|PM)""")))
        rule.onNodeWithContentDescription("Developer controls").performClick()
        val before = System.currentTimeMillis()
        rule.onNodeWithText("Trigger Chime Alarm in 3s").performClick()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        // Three seconds from the click, with 100 ms slack on each side, bounded by the clock
        // before and after the click.
        assertTrue(alarm!!.triggerAtTime in before + 2_900..System.currentTimeMillis() + 3_100)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapePutsTheTimeBesideTheFace() {
        start()
        val time = Regex("""\d{1,2}:\d{2}:\d{2} (AM|PM)""")
        waitFor(textMatching(time))
        val faceBounds = face.fetchSemanticsNode().boundsInRoot
        val timeBounds = rule.onNode(textMatching(time), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // Beside means the time's left edge is at or right of the face's right edge in root
        // coordinates.
        assertTrue(timeBounds.left >= faceBounds.right)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
            // start returns the base address that the app is given through this property.
            System.setProperty("chimeclock.api.url", server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.close()
            // Cleared so later test classes do not reach a closed server.
            System.clearProperty("chimeclock.api.url")
        }
    }
}
