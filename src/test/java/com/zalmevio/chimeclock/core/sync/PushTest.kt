/*
 * Feeds RemoteMessages straight into ChimeFirebaseMessagingService through onMessageReceived and
 * onNewToken. It then checks the notifications posted, the Room rows written and the device
 * records on the StandInServer. Each test starts its own server, clears the four preference stores
 * and joins the organisation, so each push names a broadcast the server holds for that tenant.
 * Results are polled with await for up to five seconds rather than read right after the call.
 */
package com.zalmevio.chimeclock.core.sync

import android.app.Notification
import android.app.NotificationManager
import androidx.datastore.preferences.core.edit
import app.chime.prefs.SetQuietHoursAction
import app.chime.prefs.chimeDataStore
import app.chime.prefs.chimeHealthDataStore
import app.chime.prefs.edit
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import com.google.firebase.messaging.RemoteMessage
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.TenantRepository
import j3.QuietHours
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** FCM as the host: a RemoteMessage handed to the app's messaging service the way FCM delivers it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = StandInServer().also { System.setProperty("chimeclock.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val tenants = app.component.tenantRepositoryProvider.get() as TenantRepository
    private val db = app.component.clockDatabaseProvider.get() as ClockDatabase
    /**
     * Shadow of the system NotificationManager, which records posted notifications.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Created per test instance through Robolectric's service controller, so onCreate has run
     * before any message.
     */
    private val service = Robolectric.buildService(ChimeFirebaseMessagingService::class.java).create().get()

    @Before
    fun join() = runBlocking {
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore, app.chimeHealthDataStore).forEach { s -> s.edit { it.clear() } }
        tenants.joinTenant("RIVER101", null).getOrThrow()
        // runBlocking's value is the method's result; Unit keeps it from returning the join
        // result, since JUnit needs void lifecycle methods.
        Unit
    }

    @After
    fun close() = server.close()

    /**
     * Sleeps in 10 ms steps and fails naming what it waited for once five seconds pass.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Each pair becomes one data entry of the message, as an FCM data payload carries it.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("x").apply { data.forEach { addData(it.first, it.second) } }.build())

    private fun posted(): Notification {
        await("a notification") { notifications.allNotifications.isNotEmpty() }
        // single: exactly one notification must have been posted.
        return notifications.allNotifications.single()
    }

    @Test
    fun urgentPushPostsOnTheUrgentChannelAndOpensTheInboxOnIt() {
        val id = server.addBroadcast("RIVER101", "Fire drill", "Leave by the east stairs", priority = "urgent")
        push("broadcast_id" to "$id", "priority" to "urgent")
        val n = posted()
        assertEquals("urgent_broadcast_channel", n.channelId)
        assertEquals("Fire drill", shadowOf(n).contentTitle)
        assertEquals("Leave by the east stairs", shadowOf(n).contentText)
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertTrue(open.getBooleanExtra("open_inbox", false))
        // These extras match what launchMain passes in InboxTest, so a tap opens the inbox on this
        // broadcast.
        assertEquals(id, open.getLongExtra("broadcast_id", -1))
    }

    @Test
    fun normalPushUsesTheNormalChannelHidesItsPreviewWhenAskedAndWaitsOutQuietHours() = runBlocking {
        val id = server.addBroadcast("RIVER101", "Assembly", "Hall at ten")
        // This push names the broadcast by message_id rather than broadcast_id and is still
        // expected to post.
        push("message_id" to "$id", "hide_preview" to "true")
        val n = posted()
        assertEquals("normal_broadcast_channel", n.channelId)
        assertEquals("Unlock device to view message content.", shadowOf(n).contentText)

        // Cancelled so the emptiness check below sees only what the next push posts.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // From minute 0 of the previous hour to minute 59 of the next, so the current time falls
        // inside; % 24 wraps at midnight, e.g. hour 23 gives 22:00 to 0:59.
        app.chimeDataStore.edit(SetQuietHoursAction(QuietHours(true, (hour + 23) % 24, 0, (hour + 1) % 24, 59), null))
        val later = server.addBroadcast("RIVER101", "Lunch", "Moved to noon")
        push("broadcast_id" to "$later")
        // The push is stored first; waiting for its row and then 200 ms gives a notification time
        // to appear.
        await("the push to be stored") { runBlocking { db.broadcastDao().getById(later) } != null }
        Thread.sleep(200)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun retractPushRemovesTheMessage() = runBlocking {
        val id = server.addBroadcast("RIVER101", "Assembly", "Hall at ten")
        push("broadcast_id" to "$id")
        posted()
        push("broadcast_id" to "$id", "action" to "retract")
        // A retraction marks the row, and getActiveBroadcasts must then leave it out.
        await("the retraction") { runBlocking { db.broadcastDao().getById(id)!!.isRetracted } }
        assertTrue(db.broadcastDao().getActiveBroadcasts().first().none { it.id == id })
    }

    @Test
    fun newTokenIsStoredAndReachesTheServer() = runBlocking {
        // The new token must be saved in tenant preferences and sent to the server for this
        // device.
        service.onNewToken("fcm-token-2")
        val uuid = tenants.tenantPreferencesFlow.first().deviceUuid
        await("the device sync") { server.devices().single { it.deviceUuid == uuid }.fcmToken == "fcm-token-2" }
        assertEquals("fcm-token-2", tenants.tenantPreferencesFlow.first().fcmToken)
    }
}
