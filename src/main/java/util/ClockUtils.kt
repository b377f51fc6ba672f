package util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService

object ClockUtils {

    /** Compose's `n.sp` as packed TextUnit bits, for the compiled-form text styles. */
    @JvmStatic fun toSp(value: Int): Long = stubs.M3.sp(value)

    /** The digital time: "HH:mm" or "h:mm AM", with ":ss" when seconds are shown. */
    fun formatTime(h: Int, m: Int, s: Int, is24Hour: Boolean, showSeconds: Boolean): String {
        val hour = if (is24Hour) h else (h % 12).let { if (it == 0) 12 else it }
        val time = (if (is24Hour) "%02d:%02d" else "%d:%02d").format(hour, m) + if (showSeconds) ":%02d".format(s) else ""
        return if (is24Hour) time else time + if (h < 12) " AM" else " PM"
    }

    /** Starts [ChimePlayService] in the foreground for the chime due at [triggerMillis]. */
    fun playChime(context: Context, triggerMillis: Long) {
        val intent = Intent(context, ChimePlayService::class.java)
            .putExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, triggerMillis)
        ContextCompat.startForegroundService(context, intent)
    }
}
