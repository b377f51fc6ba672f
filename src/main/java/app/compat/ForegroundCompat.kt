package app.compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

object ForegroundCompat {

    /** Chime playback's notification id, as in ChimePlayService's own startForeground below API 29. */
    private const val CHIME_PLAYBACK_NOTIFICATION_ID = 2001

    /** Puts [service] in the foreground as a media-playback service (API 29+ passes the type). */
    fun startForeground(service: Service, notification: Notification) {
        ServiceCompat.startForeground(
            service,
            CHIME_PLAYBACK_NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
        )
    }
}
