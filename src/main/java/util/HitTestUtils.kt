package util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService

object HitTestUtils {

    /** Compose's `n.sp` as packed TextUnit bits, for the compiled-form text styles. */
    @JvmStatic fun toSp(value: Int): Long = stubs.M3.sp(value)

    /** Starts [ChimePlayService] in the foreground for the chime due at [triggerMillis]. */
    fun playChime(context: Context, triggerMillis: Long) {
        val intent = Intent(context, ChimePlayService::class.java)
            .putExtra(ChimePlayService.EXTRA_TRIGGER_MILLIS, triggerMillis)
        ContextCompat.startForegroundService(context, intent)
    }
}
