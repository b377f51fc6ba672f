package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.zalmevio.chimeclock.feature.chime.receiver.ChimeAlarmReceiver
import app.chime.rules.ChimeRules

/**
 * Schedules the next chime wake-up alarm using the most precise Android AlarmManager API
 * available under the current OS and permission state.
 *
 * ═══════════════════════════════════════════════════════════════════════════
 * API HIERARCHY & DECISION MATRIX
 * ═══════════════════════════════════════════════════════════════════════════
 *
 *  Android 12+ (API 31+) │ SCHEDULE_EXACT_ALARM granted
 *     → setExactAndAllowWhileIdle()
 *
 *  Android 12+ (API 31+) │ Permission not granted
 *     → setAndAllowWhileIdle()        ← inexact alarm.
 *
 *  Below Android 12
 *     → setExactAndAllowWhileIdle()
 *
 *  A SecurityException from scheduling falls back to setAndAllowWhileIdle().
 *
 * ═══════════════════════════════════════════════════════════════════════════
 * PendingIntent flags:
 *  • FLAG_UPDATE_CURRENT  — updates extras if the same PI exists.
 *  • FLAG_IMMUTABLE        — the PI's intent cannot be modified.
 */
object AlarmScheduler {

    /**
     * Schedules the next chime wake-up alarm.
     *
     * - The target time is computed from the current wall-clock time.
     * - Uses an exact alarm when permitted, otherwise an inexact one.
     *
     * @return The calculated absolute wall-clock target timestamp, or 0 if no AlarmManager is available.
     */
    @Synchronized
    fun scheduleChime(context: Context): Long {
        // Without an AlarmManager nothing is scheduled, and the 0 return tells the caller so.
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            ?: return 0L

        // RTC_WAKEUP treats this as wall-clock time, so a change to the device clock moves when it
        // fires.
        val triggerTime = ChimeRules.getNextQuarterMark(System.currentTimeMillis())

        val intent = Intent(context, ChimeAlarmReceiver::class.java).apply {
            action = "com.zalmevio.chimeclock.ACTION_CHIME_TRIGGER"
            putExtra("extra_trigger_millis", triggerTime)
        }

        // A fixed request code and identical intent yield the same PendingIntent, so each call
        // replaces the earlier alarm instead of adding one; FLAG_UPDATE_CURRENT refreshes
        // extra_trigger_millis.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // ── Exact-alarm capability check ──────────────────────────────────
        // canScheduleExactAlarms() only exists from API 31 on.
        val canExact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
                ?.canScheduleExactAlarms() == true
        } else {
            true // pre-API-31: exact alarms are always permitted
        }

        // Schedule, falling back to an inexact alarm on SecurityException
        try {
            if (canExact) {
                alarm.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent,
                )
            } else {
                // API 31+ without SCHEDULE_EXACT_ALARM.
                Log.w("ChimeScheduler", "Exact alarms not permitted. Falling back to inexact alarm.")
                // Inexact: the system may defer delivery, so the chime can arrive late.
                alarm.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent,
                )
            }
        } catch (e: SecurityException) {
            // Exact-alarm permission can be revoked between the check and the call, hence the
            // retry with an inexact alarm.
            Log.e("ChimeScheduler", "SecurityException while scheduling exact alarm, falling back to inexact", e)
            alarm.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent,
            )
        }

        // Returned even for inexact alarms, so actual delivery may differ from this value.
        return triggerTime
    }

    /**
     * Builds the Intent that opens the system settings page where
     * the user can grant SCHEDULE_EXACT_ALARM (Android 12+) or
     * the app-details page on older versions.
     *
     * The intent carries FLAG_ACTIVITY_NEW_TASK, so it can be started
     * from a non-Activity context.
     */
    @JvmStatic
    fun exactAlarmSettingsIntent(context: Context): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The package URI opens the page for this app rather than a general list.
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
}
