package common

import android.app.NotificationChannel
import android.app.NotificationManager

/** Kind 25: registers the app's notification channels with the manager. */
class NotificationChannels(private val manager: NotificationManager, private val kind: Int) {
    fun createChannel(id: String, name: String, urgent: Boolean, importance: Int) {
        val channel = NotificationChannel(id, name, importance)
        // Urgent alerts may sound through Do Not Disturb.
        channel.setBypassDnd(urgent)
        manager.createNotificationChannel(channel)
    }
}
