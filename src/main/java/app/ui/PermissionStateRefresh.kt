/*
 * Reads the battery-optimization exemption, exact-alarm and notification grants from the system
 * and writes each into its own Compose state, so any composable reading those states recomposes
 * with the new values.
 */
package app.ui

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class PermissionStateRefresh(
    val context: Context,
    val batteryOptimizationState: MutableState<Boolean>,
    val exactAlarmState: MutableState<Boolean>,
    val notificationState: MutableState<Boolean>
) {
    fun refresh() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // If no PowerManager is available, the app is treated as exempt and true is written.
        batteryOptimizationState.value = powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: true

        exactAlarmState.value =
            if (Build.VERSION.SDK_INT >= 31) {
                // canScheduleExactAlarms exists only from API 31, so older versions write true; a
                // missing AlarmManager on API 31 and later writes false.
                val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                am?.canScheduleExactAlarms() ?: false
            } else true

        notificationState.value =
            if (Build.VERSION.SDK_INT >= 33) {
                // The runtime POST_NOTIFICATIONS permission exists only from API 33, so older
                // versions write true.
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else true
    }
}
