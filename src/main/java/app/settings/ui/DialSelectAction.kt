/*
 * Invoking it starts a coroutine on viewModelScope that calls setClockShape with the stored shape,
 * so the click handler returns at once and the job is cancelled only when the view model is
 * cleared.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.ClockShape
import kotlinx.coroutines.launch

/**
 * Click action that applies the chosen clock shape in the view model's scope.
 */
class DialSelectAction(
    private val viewModel: SettingsViewModel,
    private val shape: ClockShape,
    private val kind: Int
) {
 operator fun invoke() {
    // Both kinds launch the same call, so kind does not change the result.
    when (kind) {
        0 ->
            viewModel.viewModelScope.launch {
                            viewModel.setClockShape(shape)
                        }
        else ->
            viewModel.viewModelScope.launch {
                            viewModel.setClockShape(shape)
                        }
    }
}
}
