/*
 * Reads the status in viewModelScope and publishes it to _reliabilityState when the call returns;
 * the function itself returns at once.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/** Refresh the chime reliability status. */
fun SettingsViewModel.loadReliabilityState() {
    viewModelScope.launch {
        _reliabilityState.value = chimeReliabilityTracker.getReliabilityStatus()
    }
}
