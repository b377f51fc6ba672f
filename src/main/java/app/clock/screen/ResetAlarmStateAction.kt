/*
 * Starts ClearTenantPreferences in the view model's scope and turns an exact-alarm flag off; both
 * caseIndex branches take the same steps.
 */
package app.clock.screen

import androidx.compose.runtime.MutableState

import androidx.lifecycle.viewModelScope

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

import kotlinx.coroutines.launch

/** Clears the tenant preferences in the view model's scope and sets the state to false. */
class ResetAlarmStateAction(
  private val viewModel: ClockViewModel,
  private val exactAlarmState: MutableState<Boolean>,
  private val caseIndex: Int
): () -> Unit{
  override fun invoke() {
    when (caseIndex) {
      0 -> {
        viewModel.viewModelScope.launch {
          ClearTenantPreferences(viewModel)
        }
        // launch returns at once, so the flag is false before ClearTenantPreferences has run or
        // finished.
        exactAlarmState.value = false
      }
      else -> {
        viewModel.viewModelScope.launch {
          ClearTenantPreferences(viewModel)
        }
        exactAlarmState.value = false
      }
    }
  }
}
