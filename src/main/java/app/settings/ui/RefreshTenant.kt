/*
 * Launches purgeLocalData in viewModelScope and returns immediately; the caller gets no result or
 * error back.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/** Purge the tenant's local data. */
fun SettingsViewModel.refreshTenant() {
    viewModelScope.launch {
        tenantRepository.purgeLocalData()
    }
}
