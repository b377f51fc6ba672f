package com.zalmevio.chimeclock.feature.chime.receiver

import app.alarm.AlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import util.ClockUtils

class ChimeAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If the extra is missing, the time of receipt is used instead.
        val triggerMillis = intent.getLongExtra(
            ChimePlayService.EXTRA_TRIGGER_MILLIS,
            System.currentTimeMillis()
        )

    // Use a short-lived wake lock to keep the CPU awake while the alarm is handled.
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    // Null when PowerManager is unavailable, so every later use is null-safe.
    val wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "chimeclock:alarm_wake_lock")

        try {
            // Acquire a short timeout to avoid long-held locks
            wakeLock?.acquire(5_000L)

            ClockUtils.playChime(context, triggerMillis)
        } catch (e: Exception) {
            Log.e("ChimeAlarmReceiver", "Failed to process chime alarm", e)
        } finally {
            // Always schedule the next alarm, even when this chime failed, to keep the chain alive
            AlarmScheduler.scheduleChime(context)
            // The 5-second timeout may already have dropped the lock, and releasing an unheld lock
            // throws, so check isHeld first.
            if (wakeLock?.isHeld == true) {
                try {
                    wakeLock.release()
                } catch (_: Exception) {
                }
            }
        }
    }
}
