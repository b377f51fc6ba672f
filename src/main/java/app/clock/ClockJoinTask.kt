package app.clock

import app.clock.screen.JoinOrganisation
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Join from the clock screen (ViewModelActionLambda mode 0): the clock's join by organisation or
 * invite code, reporting (success, error) to [onResult]. The organisation name the dialog passes
 * is not the device name the server asks for, so the device registers under its model name, as
 * the verification dialog does.
 */
class ClockJoinTask(
    private val groupCode: String,
    private val viewModel: ClockViewModel,
    @Suppress("UNUSED_PARAMETER") organisationName: String?,
    private val onResult: (Boolean, String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JoinOrganisation(groupCode, viewModel, android.os.Build.MODEL, onResult)()
    }
}
