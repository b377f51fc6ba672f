/*
 * Exercises the inbox end to end. Each test builds its own StandInServer, joins the organisation
 * in @Before, then launches MainActivity with the extras a broadcast notification carries and
 * refreshes. Acknowledgements are read back from the server's records for this device's UUID, and
 * the local ack queue straight from Room. acked drains the main looper first because the view
 * model's launches resume there and would not otherwise run during a poll.
 */
package app.main

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.TenantRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The inbox route, opened from the app's start as the broadcast notification opens it, with a joined
 * organisation on the stand-in server (seed: 1 urgent, 2 with a link, 3 normal).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InboxTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Built with the test instance, so each test starts and closes its own server.
     */
    private val server = StandInServer().also { System.setProperty("chimeclock.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val db = app.component.clockDatabaseProvider.get() as ClockDatabase
    private lateinit var device: String
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun join() = runBlocking {
        // Clears all four stores so no join or ack state from an earlier test carries over.
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore, app.chimeHealthDataStore).forEach { s -> s.edit { it.clear() } }
        (app.component.tenantRepositoryProvider.get() as TenantRepository).joinTenant("RIVER101", null).getOrThrow()
        // The join registers a device on the server; the newest entry is taken as this one.
        device = server.devices().last().deviceUuid
    }

    @After
    fun close() {
        scenario.close()
        server.close()
    }

    /** Opens the app as the broadcast notification does (on broadcast 3), then syncs by the inbox's refresh. */
    private fun openInbox(): MainActivity {
        // Long and Boolean are the only extra types launchMain accepts.
        scenario = launchMain("open_inbox" to true, "broadcast_id" to 3L)
        // @Before only joined, so this refresh is what fetches the broadcasts.
        rule.onNodeWithContentDescription("Refresh messages").performClick()
        rule.waitUntil(5_000) { shown("Early closing today") }
        return scenario.activity
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Runs what the main looper holds (the view model's launches resume there), then asks the server. */
    private fun acked(id: Long, action: String) = shadowOf(Looper.getMainLooper()).idle().let { server.acks() }.any { it.broadcastId == id && it.deviceUuid == device && it.action == action }

    @Test
    fun listsFiltersOpensAcknowledgesAndDropsRetracted() {
        openInbox()
        assertTrue(shown("Sports day") && shown("Library books due"))
        rule.onNodeWithText("Urgent").performClick()
        rule.waitUntil(5_000) { !shown("Sports day") }
        assertTrue(shown("Early closing today"))

        rule.onNodeWithText("All").performClick()
        rule.onNodeWithText("Library books due").performClick()
        // Opening a message records a read on the server, and the Unread filter then hides it.
        rule.waitUntil(5_000) { acked(3, "read") }
        rule.onNodeWithText("Unread").performClick()
        rule.waitUntil(5_000) { !shown("Library books due") }

        rule.onNodeWithText("Urgent").performClick()
        rule.waitUntil(5_000) { !shown("Sports day") }
        rule.onNodeWithText("Acknowledge").performClick()
        // Both the server record and the local Acknowledged label are required.
        rule.waitUntil(5_000) { acked(1, "acknowledged") && shown("Acknowledged") }

        // After retraction, the next refresh must drop the message from the All list.
        server.retractBroadcast(1)
        rule.onNodeWithText("All").performClick()
        rule.onNodeWithContentDescription("Refresh messages").performClick()
        rule.waitUntil(5_000) { !shown("Early closing today") }
    }

    @Test
    fun acknowledgeWhileTheServerIsDownIsQueuedAndSentByTheNextSync() = runBlocking {
        openInbox()
        rule.onNodeWithText("Urgent").performClick()
        rule.waitUntil(5_000) { !shown("Sports day") }
        server.down = true
        rule.onNodeWithText("Acknowledge").performClick()
        rule.waitUntil(5_000) { shown("Acknowledged") && runBlocking { db.queuedAckDao().getAllPending() }.isNotEmpty() }
        // Checked once the queue holds a row, so the empty server record shows the ack waited
        // locally.
        assertTrue(!acked(1, "acknowledged"))
        server.down = false
        rule.onNodeWithContentDescription("Refresh messages").performClick() // the next sync sends the queue
        // The queue must be empty once the server has recorded the ack.
        rule.waitUntil(5_000) { acked(1, "acknowledged") && runBlocking { db.queuedAckDao().getAllPending() }.isEmpty() }
    }

    @Test
    fun linkAsksOpenInBrowserThenStartsAView() {
        val activity = openInbox()
        rule.onNodeWithText("Open Link").performClick()
        rule.onNodeWithText("Open in Browser?").assertExists()
        // The dialog shows the address before any intent is started.
        rule.onNodeWithText("https://riverside.example/sports-day", substring = true).assertExists()
        rule.onNodeWithText("Open").performClick()
        // Only after Open is an intent started: a VIEW of the same address.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://riverside.example/sports-day", view.dataString)
    }
}

