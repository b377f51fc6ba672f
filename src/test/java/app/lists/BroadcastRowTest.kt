package app.lists

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import app.common.ItemKeyLambda
import app.keys.ItemKeySelector
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import u.h

/**
 * Inbox rows as AppUiLambda mode 3 lays them out (ItemKeyLambda, ListIndexLambda, ListItemContent
 * kind 1 around the compiled-form BroadcastCardContent), over the broadcasts the stand-in server sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BroadcastRowTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer().also { System.setProperty("chimeclock.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val broadcasts = app.component.broadcastRepositoryProvider.get() as BroadcastRepository

    @Before
    fun join() = runBlocking {
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore, app.chimeHealthDataStore).forEach { s -> s.edit { it.clear() } }
        (app.component.tenantRepositoryProvider.get() as TenantRepository).joinTenant("RIVER101", null).getOrThrow()
        broadcasts.syncBroadcasts().getOrThrow()
        Unit
    }

    @After
    fun close() = server.close()

    private fun acked(id: Long, action: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return server.acks().any { it.broadcastId == id && it.deviceUuid == server.devices().last().deviceUuid && it.action == action }
    }

    @Test
    fun rowsOpenMarkReadAcknowledgeAndConfirmTheirLink() {
        val list = runBlocking { broadcasts.broadcastDao.getAllBroadcastsSnapshot() }
        val open = object : O3.c_2 { override fun invoke(id: Any?) = runBlocking { broadcasts.markRead(id as Long) } }
        val ack = object : O3.c_2 { override fun invoke(id: Any?) = runBlocking { broadcasts.acknowledge(id as Long) } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyColumn { h(list.size, ItemKeyLambda(29, ItemKeySelector(0), list), ListIndexLambda(list, 1), T.b_2(true, 1, ListItemContent(list, open, ack, 1))) }
        }
        rule.onNodeWithText("Library books due").performClick()
        rule.waitUntil(5_000) { acked(3, "read") }
        server.down = true
        rule.onAllNodesWithText("Acknowledge")[0].performClick()
        rule.waitForIdle()
        assertEquals(listOf(1L), runBlocking { app.component.clockDatabaseProvider.get().let { it as ClockDatabase }.queuedAckDao().getAllPending() }.map { it.broadcastId })
        server.down = false
        runBlocking { broadcasts.flushQueuedAcks() }
        assertEquals(true, acked(1, "acknowledged"))

        rule.onNodeWithText("Open Link").performClick()
        rule.onNodeWithText("Open in Browser?").assertExists()
        rule.onNodeWithText("Open").performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://riverside.example/sports-day", view.dataString)
    }
}
