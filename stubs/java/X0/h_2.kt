// Stand-in for the R8-renamed androidx NotificationCompat.Builder: the fields and calls the broadcast notification sets, built through the real builder.
package X0

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class h_2(private val context: Context, private val channelId: String) {
    /** The notification whose icon, sound and audio attributes are set directly. */
    @JvmField val t = Notification()
    @JvmField var e: CharSequence? = null
    @JvmField var f: CharSequence? = null
    @JvmField var g: PendingIntent? = null
    @JvmField var j = 0
    @JvmField var n: String? = null
    @JvmField var q = 0
    private var flags = 0

    fun c(flag: Int, on: Boolean) {
        flags = if (on) flags or flag else flags and flag.inv()
    }

    fun a(): Notification {
        val built = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(t.icon)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setPriority(j)
            .setCategory(n)
            .setVisibility(q)
            .setAutoCancel(flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setSound(t.sound)
            .build()
        built.audioAttributes = t.audioAttributes
        return built
    }

    companion object {
        /** Limits a text to the length a notification keeps. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
