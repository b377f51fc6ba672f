/*
 * Re-arms the chime alarm after a normal or locked boot, after an app update, and after the clock
 * time or timezone changes; all five actions make the same scheduling call, and any other action
 * is ignored.
 */
package com.zalmevio.chimeclock.feature.chime.receiver

import app.alarm.AlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootAndRebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            "android.intent.action.LOCKED_BOOT_COMPLETED",
            "android.intent.action.MY_PACKAGE_REPLACED" -> {
                // Schedule the next chime after restart/timezone/time changes.
                AlarmScheduler.scheduleChime(context)
            }
        }
    }
}
