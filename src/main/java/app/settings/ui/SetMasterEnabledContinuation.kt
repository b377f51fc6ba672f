/*
 * Stores the master chime switch in the chime repository. When it is on, AlarmScheduler schedules
 * the next chime; when it is off, the pending chime broadcast is cancelled.
 */
package app.settings.ui

import app.alarm.AlarmScheduler
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl
import com.zalmevio.chimeclock.feature.chime.receiver.ChimeAlarmReceiver
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.setMasterEnabled(enabled: Boolean) {
    val repo = chimeRepository as ChimeRepositoryImpl
    repo.setMasterEnabled(enabled)
    if (enabled) {
        AlarmScheduler.scheduleChime(getApplication<Application>())
    } else {
        val context: Context = getApplication<Application>()
        // If the alarm service is null, cancellation is skipped without any error.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (alarmManager != null) {
            val intent = Intent(context, ChimeAlarmReceiver::class.java).apply { action = "com.zalmevio.chimeclock.ACTION_CHIME_TRIGGER" }
            // FLAG_NO_CREATE returns the existing PendingIntent or null. The receiver, action and
            // request code 1001 must match the scheduled alarm, or nothing is found to cancel.
            val pendingIntent = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent)
                // Cancelling the PendingIntent as well as the alarm makes later FLAG_NO_CREATE
                // lookups return null.
                pendingIntent.cancel()
            }
        }
    }
}
