package app.settings

import app.settings.ui.joinOrganisation
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Join from the settings screen (JoinAction mode 1): joins the organisation whose code
 * was entered under the device name the dialog passes (the model name when it passes none) and
 * reports (success, error) to [onResult], as on the clock screen.
 */
class SettingsJoinTask(
    private val viewModel: SettingsViewModel,
    private val groupCode: String,
    private val deviceName: String?,
    private val onResult: (Boolean, String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.joinOrganisation(groupCode, deviceName ?: android.os.Build.MODEL, onResult)
    }
}
