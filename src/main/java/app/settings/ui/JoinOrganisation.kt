/*
 * Runs joinTenant in viewModelScope, so this returns at once and onResult fires later.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/** Join a tenant organisation and report the outcome to [onResult]. */
fun SettingsViewModel.joinOrganisation(
    tenantKey:  String,
    deviceName: String?,
    onResult:   (success: Boolean, error: String?) -> Unit,
) {
    viewModelScope.launch {
        // A failure without an exception message reports the fixed fallback text, so error is
        // non-null whenever success is false.
        tenantRepository.joinTenant(tenantKey, deviceName).fold(
            onSuccess = { onResult(true, null) },
            onFailure = { err  -> onResult(false, err.message ?: "Failed to join organisation") },
        )
    }
}
