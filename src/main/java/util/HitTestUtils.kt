package util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService

object HitTestUtils {

    /** Starts [ChimePlayService] in the foreground for the chime due at [triggerMillis]. */
    fun playChime(context: Context, triggerMillis: Long) {
        val intent = Intent(context, ChimePlayService::class.java)
            .putExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, triggerMillis)
        ContextCompat.startForegroundService(context, intent)
    }
}
