/*
 * While the owner is resumed, stores whether exact alarms may be scheduled in a Compose state and
 * starts a refresh in the view model's scope, doing both again on every resume.
 */
package app.clock.screen

import android.app.AlarmManager
import android.content.Context
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

import kotlinx.coroutines.launch

/**
 * Each time the lifecycle repeats, stores whether exact alarms may be scheduled
 * and refreshes the view model.
 */
suspend fun AlarmPermissionObserver(
  owner: LifecycleOwner,
  context: Context,
  viewModel: ClockViewModel,
  exactAlarmState: MutableState<Boolean>
) {
  // repeatOnLifecycle suspends until the owner is destroyed, running this block each time it
  // reaches RESUMED and cancelling it when it drops below that.
  owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Below API 31 there is no exact-alarm check, so the value is true; from S on, a missing
    // AlarmManager gives null, which is not true, so false.
    exactAlarmState.value =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
          ?.canScheduleExactAlarms() == true
      } else true
    // Launched in viewModelScope, not the block's own scope, so pausing the owner does not cancel
    // the refresh.
    viewModel.viewModelScope.launch {
      RefreshBroadcasts(viewModel)
    }
  }
}
