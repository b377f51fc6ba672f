package app.settings

import app.settings.ui.joinOrganisation
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Join from the settings screen (ViewModelActionLambda mode 1): joins the organisation whose code
 * was entered and reports (success, error) to [onResult]. The organisation name the dialog passes
 * is not the device name the server asks for, so the device registers under the repository's
 * default name.
 */
class SettingsJoinTask(
    private val viewModel: SettingsViewModel,
    private val groupCode: String,
    @Suppress("UNUSED_PARAMETER") organisationName: String?,
    private val onResult: (Boolean, String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.joinOrganisation(groupCode, null, onResult)
    }
}
