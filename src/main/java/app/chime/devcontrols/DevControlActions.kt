/*
 * Runs one of three developer actions, picked by kind and exposed as a no-argument callback. Each
 * action then shows a toast and calls onDone. ChimeState.offset is added to the real clock to give
 * simulated time: reset clears it, jump sets it, and the chime action reads it to pick the quarter
 * mark it sends.
 */
package app.chime.devcontrols

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.chime.rules.ChimeRules
import com.zalmevio.chimeclock.feature.chime.receiver.ChimeAlarmReceiver

/**
 * Click handlers for the developer control buttons.
 */
class DevControlActions(
    val context: Context,
    val onDone: () -> Unit,
    val kind: Int
) : () -> Unit {
    /** The button's click by kind: 0 reset, 1 chime in 3 s, 2 jump before the next quarter. */
    override fun invoke() = when (kind) {
        // Any kind other than 0 or 1, including negatives, runs the jump action.
        0 -> onResetClick()
        1 -> onChimeClick()
        else -> onJumpClick()
    }

    fun onResetClick() {
        ChimeState.offset.value = 0L

        Toast.makeText(context, "Simulated time reset to real clock", Toast.LENGTH_SHORT).show()
        onDone()
    }

    fun onChimeClick() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (alarmManager != null) {
            // Quarter mark as seen through the simulated offset
            val now = System.currentTimeMillis()
            val quarterMark = ChimeRules.getNextQuarterMark(now + ChimeState.offset.value)
            // The alarm fires 3 s ahead on the real clock, while the extra carries the quarter
            // mark taken from simulated time, so the two can differ by the offset.
            val actualTriggerTime = System.currentTimeMillis() + 3000 // 3 seconds from now actual real time

            val alarmIntent = Intent(context, ChimeAlarmReceiver::class.java).apply {
                action = "com.zalmevio.chimeclock.ACTION_CHIME_TRIGGER"
                putExtra("extra_trigger_millis", quarterMark)
            }

            // Request code 9999 with FLAG_UPDATE_CURRENT makes repeat clicks reuse one
            // PendingIntent, so a new alarm replaces a pending one rather than stacking.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                9999,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Exact alarm only when the app may schedule exact alarms
            val hasPermission = if (android.os.Build.VERSION.SDK_INT >= 31) {
                (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.canScheduleExactAlarms() ?: false
            } else true

            if (hasPermission) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, actualTriggerTime, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, actualTriggerTime, pendingIntent)
            }
        }

        Toast.makeText(context, "Chime alarm will fire in 3 seconds!", Toast.LENGTH_SHORT).show()
        onDone()
    }

    fun onJumpClick() {
        val now = System.currentTimeMillis()
        val quarterMark = ChimeRules.getNextQuarterMark(now)
        // jump to 5 seconds before
        val fiveSecondsBeforeMass = quarterMark - 5000L
        // Makes simulated time equal quarterMark minus 5 s, and any earlier offset is discarded.
        // For example, with now 1,000,000 and a mark of 1,060,000, the offset becomes 55,000 and
        // simulated now becomes 1,055,000.
        ChimeState.offset.value = fiveSecondsBeforeMass - now
        
        Toast.makeText(context, "Jumped to 5s before next quarter!", Toast.LENGTH_SHORT).show()
        onDone()
    }
}
