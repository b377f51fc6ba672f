/*
 * Handles a pushed broadcast: it applies the requested action through the repository, then decides
 * whether and how to show it, unless the action is a retraction. Non-urgent pushes are checked
 * against the stored quiet-hours settings and dropped while quiet hours are active; urgent pushes
 * skip that check. A delivered push goes to the onDeliver callback, or, when there is none, to a
 * system notification built from the locally stored broadcast. Urgent pushes use their own channel
 * and the alarm sound.
 */
package app.chime.flow

import X0.g_2
import X0.h_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.R
import com.zalmevio.chimeclock.core.sync.ChimeFirebaseMessagingService
import common.NotificationChannels
import java.util.Calendar
import kotlinx.coroutines.flow.first
import j3.ChimeConfig
import j3.QuietHours

suspend fun deliverBroadcastPush(
    service: ChimeFirebaseMessagingService,
    broadcastId: Long,
    priority: String,
    action: String,
    onDeliver: ((Long, Boolean, Boolean) -> Unit)?,
    lockedContent: Boolean,
) {
    // The action is applied before any delivery decision, so a retraction still reaches the
    // repository even though nothing is shown.
    service.broadcastRepository.performAction(broadcastId, action)
    if (action == "retract") {
        return
    }

    val isUrgent = priority == "urgent"
    var shouldDeliver = true

    // Non-urgent pushes are held back while quiet hours are active
    if (!isUrgent) {
        // If reading preferences or evaluating quiet hours throws, the warning is logged and
        // shouldDeliver stays true, so the push is shown rather than lost.
        try {
            val prefs: ChimeConfig = service.chimePreferencesDataSource.preferencesFlow.first()
            val cal = Calendar.getInstance()
            val currentHour = cal.get(11)
            val currentMinute = cal.get(12)
            val quietHours: QuietHours = prefs.quietHours
            if (quietHours.enabled && quietHours.isActive(currentHour, currentMinute)) {
                shouldDeliver = false
            }
        } catch (e: Exception) {
            Log.w("ChimeFCM", "Failed evaluating quiet hours for push", e)
        }
    }

    if (shouldDeliver) {
        // When a callback is given, all presentation is left to it; no channel, intent or
        // notification is created here.
        if (onDeliver != null) {
            onDeliver(broadcastId, isUrgent, lockedContent)
        } else {
            val notificationManager = service.getSystemService("notification") as? NotificationManager
            var channelId = "normal_broadcast_channel"

            // Register both broadcast channels
            if (notificationManager != null) {
                val channels = NotificationChannels(notificationManager, 25)
                channels.createChannel("urgent_broadcast_channel", "Urgent Broadcasts", true, 4)
                channels.createChannel("normal_broadcast_channel", "Organisation Broadcasts", false, 3)
            }

            val intent = Intent(service, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("open_inbox", true)
            intent.putExtra("broadcast_id", broadcastId)
            // The same value is both the PendingIntent request code and the notification id, so a
            // later push for the same broadcast replaces its earlier notification; toInt keeps
            // only the low 32 bits of the id.
            val requestCode = broadcastId.toInt()
            val pendingIntent = PendingIntent.getActivity(service, requestCode, intent, 201326592)

            if (isUrgent) {
                channelId = "urgent_broadcast_channel"
            }
            val ringtoneType = if (isUrgent) RingtoneManager.TYPE_ALARM else RingtoneManager.TYPE_NOTIFICATION
            val soundUri = RingtoneManager.getDefaultUri(ringtoneType)

            val sourceUrgent = (if (isUrgent) "urgent" else "normal") == "urgent"
            val hasContent = lockedContent

            // The pushed broadcast as the sync before this stored it.
            val broadcast = service.broadcastRepository.broadcastDao.getById(broadcastId)
            // A missing row gives an empty title and body, which fall through to the default texts
            // below.
            val broadcastTitle = broadcast?.title ?: ""
            val broadcastBody = broadcast?.body ?: ""

            var title = "New Organisation Announcement"
            var message = broadcastBody

            val contentRes: Pair<String, String>

            // Example: locked content on an urgent push gives "Urgent Organisation Alert" with the
            // unlock hint and never the stored text; unlocked, a normal push with a blank stored
            // title keeps "New Organisation Announcement", and a blank body becomes the
            // tap-to-open hint.
            if (hasContent) {
                if (sourceUrgent) {
                    title = "Urgent Organisation Alert"
                }
                contentRes = Pair(title, "Unlock device to view message content.")
            } else {
                if (!broadcastTitle.isBlank()) {
                    title = broadcastTitle
                } else if (sourceUrgent) {
                    title = "Urgent Organisation Alert"
                }
                if (broadcastBody.isBlank()) {
                    message = "Tap to open Chime Clock and view message."
                }
                contentRes = Pair(title, message)
            }

            val notifTitle = contentRes.first
            val notifBody = contentRes.second

            val builder = h_2(service, channelId)
            val notification = builder.t
            notification.icon = R.drawable.notification_tile

            builder.e = h_2.b(notifTitle)
            builder.f = h_2.b(notifBody)

            // These builder fields vary only with urgency and locked content; the rest of the
            // setup is the same for every push.
            builder.j = if (isUrgent) 2 else 0
            builder.n = if (isUrgent) "alarm" else "msg"
            builder.q = if (hasContent) 0 else 1

            builder.c(16, true)
            builder.g = pendingIntent
            // The sound chosen above is attached here: the default alarm tone for urgent pushes
            // and the default notification tone otherwise.
            notification.sound = soundUri
            notification.audioStreamType = -1
            notification.audioAttributes = g_2.a(g_2.d(g_2.c(g_2.b(), 4), 5))

            val nativeNotif = builder.a()
            val nm = service.getSystemService("notification") as? NotificationManager
            // If the notification service is unavailable, nothing is posted and no error is
            // raised.
            nm?.notify(requestCode, nativeNotif)
        }
    }
}
