package app.settings.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * Click action launching view model work.
 * Mode 0 starts the checklist work and sets the flag state to true;
 * any other mode applies the tenant's default face image (or the bundled dial).
 */
class SettingsLaunchAction(
    private val viewModel: SettingsViewModel,
    private val state: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // launch returns at once, so the flag below is set before loadCustomSounds
                // finishes. The work is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.loadCustomSounds()
                }
                state.value = true
            }

            else -> {
                // A null state or a tenant without a URL both fall back to the bundled dial
                // resource.
                val tenant = state.value as TenantEntity?
                val defaultFaceImageUrl = tenant?.defaultFaceImageUrl ?: "res:drawable/abba_parivar_dial"
                viewModel.viewModelScope.launch {
                    viewModel.updateFaceImageUrl(defaultFaceImageUrl)
                }
            }
        }
    }
}
