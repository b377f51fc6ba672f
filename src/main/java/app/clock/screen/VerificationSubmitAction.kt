package app.clock.screen

import androidx.compose.runtime.MutableState

import androidx.lifecycle.viewModelScope

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

import kotlinx.coroutines.launch

/** Marks the submission as running, clears the error and joins with the given code in the view model's scope. */
class VerificationSubmitAction(
  private val viewModel: ClockViewModel,
  private val isSubmitting: MutableState<Boolean>,
  private val errorState: MutableState<String?>,
  private val resultState: MutableState<Boolean>
): (String, String?) -> Unit{
  override fun invoke(code: String, token: String?) {
    // Set before launching, so progress shows and any old error is cleared while the join runs.
    isSubmitting.value = true
    errorState.value = null
    // The callback holds the same states, so it can update them when the join ends.
    val callback = JoinResultState(isSubmitting, resultState, errorState)
    viewModel.viewModelScope.launch {
      JoinOrganisation(code, viewModel, token ?: android.os.Build.MODEL, callback)()
    }
  }
}
