package app.broadcast.ui2

import app.main.startStandIn
import app.main.stopStandIn
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import app.clock.async.ChimeRepository
import app.clock.async.ClockSettingsRepository
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.work.NetworkType
import androidx.work.WorkManager
import app.chime.prefs.TenantKeys
import app.chime.prefs.chimeDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** Settings opened from the app's start (the clock's "Settings"): update notice, server flags, sync now. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsMoreTest {
    /**
     * The empty rule owns no activity: ActivityScenario launches MainActivity itself, and the rule
     * finds that activity's Compose content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Cast so the tests can reach the app's preference stores and its component's repository
     * providers.
     */
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // Clearing happens before the launch, so the activity starts from no stored flags,
        // settings or chimes rather than what the previous test left.
        runBlocking { listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore).forEach { s -> s.edit { it.clear() } } }
        // A new scenario per test; close() closes it, so every test starts on the clock screen.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
    }

    @After
    fun close() {
        scenario.close()
        // The server object lives in the companion and outlives each test, so the values tests
        // change (minimum and latest version, inbox feature) are reset here.
        server.setMinVersion(1); server.setLatestVersion(2); server.setFeature("feature_broadcast_inbox", true)
    }

    /**
     * Substring match that returns false instead of failing when no node has the text, so it can
     * sit inside a polling condition.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls for up to 20 seconds, idling the main looper before each check; the label names the
     * wait in the timeout message.
     */
    private fun await(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun openSettings() = rule.onNodeWithContentDescription("Settings").performClick()
    /**
     * Reads, on the main thread, the next activity start Robolectric recorded, which also removes
     * it from the queue; the !! fails the test if nothing was started.
     */
    private fun nextStarted(): Intent { var i: Intent? = null; scenario.onActivity { i = shadowOf(it).nextStartedActivity }; return i!! }
    /**
     * Picks the outermost scroll container (scrollable with no scrollable ancestor), so a nested
     * scrollable inside Settings is not matched.
     */
    private fun scrollTo(text: String) = rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText(text, substring = true))

    @Test
    fun openingSettingsFetchesTheConfigAndShowsTheUpdateNotice() {
        // With both versions at 3, Settings should show the required-update notice once it has
        // fetched the config.
        server.setMinVersion(3); server.setLatestVersion(3)
        openSettings()
        await("update notice") { shown("Server requires minimum version 3.0.0") }
        // The notice is clickable and should open a download page rather than stay in the app.
        rule.onNodeWithText("App Update Required!", substring = true).performClick()
        val view = nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Only the path's end is checked, since the base address comes from the server's
        // configuration.
        assertTrue(view.dataString!!.endsWith("/files/downloads/chime-clock/"))
    }

    @Test
    fun aFeatureTurnedOffOnTheServerIsHiddenOnceSettingsFetchedTheConfig() {
        // The clock's own config fetch has stored the flags (inbox on).
        await("clock's flags") { runBlocking { app.tenantDataStore.data.first()[TenantKeys.FEATURE_BROADCAST_INBOX] } == true }
        // While the stored flag is true, the clock shows the inbox button.
        rule.onNodeWithContentDescription("Organisation Messages").assertExists()
        // The server now reports the feature off; only a new config fetch can bring that into the
        // store.
        server.setFeature("feature_broadcast_inbox", false)
        // Opening Settings triggers that fetch, and the next wait proves the stored flag became
        // false.
        openSettings()
        await("inbox flag off") { runBlocking { app.tenantDataStore.data.first()[TenantKeys.FEATURE_BROADCAST_INBOX] } == false }
        // Back on the clock, the button must vanish because the stored flag changed, not because
        // the screen was rebuilt from scratch.
        rule.onNodeWithContentDescription("Back").performClick()
        await("inbox button gone") { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("Organisation Messages")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun syncNowQueuesTheDailySyncOnce() {
        openSettings()
        scrollTo("Sync Now")
        rule.onNodeWithText("Sync Now").performClick()
        // get() blocks on the future; single() fails unless exactly one work item exists under the
        // manual-sync unique name after one click.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("chime_manual_sync_work").get().single()
        // WorkManager tags work with its worker's class name, so a suffix match on the class name
        // identifies the daily sync worker.
        assertTrue(work.tags.any { it.endsWith("DailySyncWorker") })
        // The queued sync only runs with a connected network.
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        // While that work waits or runs, the button waits too.
        await("button disabled") { rule.onAllNodes(hasText("Sync Now") and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Snapshot of the stored clock settings: the first value of the repository's settings flow,
     * read blocking.
     */
    private fun clock() = runBlocking { (app.component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository).settingsFlow.first() }

    @Test
    fun presetDialWithItsChimesThenFaceDimThenRemove() {
        openSettings()
        scrollTo("Preset Clock Dials")
        rule.onNodeWithText("Preset").performClick()
        // Choosing the preset stores the preset dial's drawable reference as the face path.
        await("preset dial") { clock().faceImagePath == "res:drawable/abba_parivar_dial" }
        val chimes = { runBlocking { (app.component.chimeRepositoryProvider.get() as ChimeRepository).preferencesFlow.first() } }
        // The preset also sets the four quarter sounds, compared in :00, :15, :30, :45 order.
        await("preset chimes") { chimes().run { listOf(soundFor00, soundFor15, soundFor30, soundFor45) } == listOf("om", "hallelujah", "allahu", "buddham") }
        scrollTo("Face Dim")
        // The dim slider is found by its range: value 0, range 0 to 0.85, no steps; SetProgress
        // moves it to 0.5.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0f, 0f..0.85f, 0))).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        await("face dim") { clock().faceDimOverlay == 0.5f }
        // The label shows the stored 0.5 as a percentage: 0.5 × 100 = 50%.
        rule.onNodeWithText("Face Dim: 50%").assertExists()
        rule.onNodeWithText("Remove Custom Face").performClick()
        // Removing the custom face clears the stored path to null, which means the default dial.
        await("default dial") { clock().faceImagePath == null }
    }

    @Test
    fun privacyDetailsAndAboutOpenThePrivacyPolicyElseShowThePrivacyStatement() {
        openSettings()
        scrollTo("What your organisation can see:")
        rule.onNodeWithText("Read Full Privacy Policy", substring = true).performClick()
        // The policy link is the API base property with trailing slashes trimmed plus
        // "/privacy-policy", so a base ending in "/" still gives a single slash.
        assertEquals(System.getProperty("chimeclock.api.url").trimEnd('/') + "/privacy-policy", nextStarted().dataString)
        scrollTo("About Chime Clock")
        rule.onNodeWithText("About Chime Clock").performClick()
        // With an activity able to handle it, About opens a view intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        // No app to open the page: the statement shows in the app.
        shadowOf(app).checkActivities(true)
        // Same click as before, now with nothing able to open the page.
        rule.onNodeWithText("About Chime Clock").performClick()
        await("privacy statement") { shown("Zero Personal Data Collected") }
        rule.onNodeWithText("Close").performClick()
        // Close must dismiss the statement dialog.
        await("closed") { !shown("Zero Personal Data Collected") }
    }

    /**
     * Holds the one server for the class, started before the first test and stopped after the
     * last.
     */
    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = startStandIn(server)

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}
