/*
 * Waits until the lifecycle is started, then hands the three shared Compose states to
 * PermissionStateRefresh, which writes the current battery-optimization, exact-alarm and
 * notification grants into them.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted

class PermissionObserver(
    val lifecycle: Lifecycle,
    val context: Context,
    val batteryOptimizationState: MutableState<Boolean>,
    val exactAlarmState: MutableState<Boolean>,
    val notificationState: MutableState<Boolean>
) {
    /** Refreshes the permission states once the lifecycle has started. */
    suspend fun observe() {
        // whenStarted suspends until the lifecycle reaches STARTED and returns once the block
        // finishes, so each call to observe performs one refresh; later returns to STARTED repeat
        // it only if observe is called again.
        lifecycle.whenStarted {
            PermissionStateRefresh(context, batteryOptimizationState, exactAlarmState, notificationState).refresh()
        }
    }
}
