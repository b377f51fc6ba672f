package app.clock

import app.clock.screen.JoinOrganisation
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Join from the clock screen (JoinAction mode 0): the clock's join by organisation or
 * invite code under the device name the dialog passes (the model name when it passes none),
 * reporting (success, error) to [onResult].
 */
class ClockJoinTask(
    private val groupCode: String,
    private val viewModel: ClockViewModel,
    private val deviceName: String?,
    private val onResult: (Boolean, String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JoinOrganisation(groupCode, viewModel, deviceName ?: android.os.Build.MODEL, onResult)()
    }
}
