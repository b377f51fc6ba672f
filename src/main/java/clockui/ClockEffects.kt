package clockui

import L.f0_2
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.chime.prefs.TenantSettings
import app.chime.util.ChimeUtils
import app.clock.screen.AlarmPermissionObserver
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlin.coroutines.Continuation

/** Runs a suspend block with the continuation compiled code hands a LaunchedEffect block. */
@Suppress("UNCHECKED_CAST")
private fun runEffect(completion: Any?, block: suspend () -> Unit): Any? =
    (block as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)

/** The clock screen's resume effect: on every resume, whether exact alarms are allowed, and a broadcast refresh. */
class ClockResumeEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val viewModel: ClockViewModel,
    private val exactAlarmState: f0_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = runEffect(completion) {
        AlarmPermissionObserver(owner, context, viewModel, exactAlarmState.real as MutableState<Boolean>)
    }
}

/**
 * Keyed on the tenant settings: a device that belongs to an organisation but holds no device token
 * must verify (join again), so the verification dialog shows; once a token is stored it closes.
 */
class ClockStateEffect(
    private val tenantState: State<Any?>,
    private val showDialogState: f0_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = runEffect(completion) {
        val tenant = tenantState.value as TenantSettings
        showDialogState.setValue(tenant.tenantId != null && tenant.deviceToken == null)
    }
}

/** Restart lambda of ChimeUtils.ClockScreen: calls it again with the same arguments. */
class ClockScreenRestart(
    private val viewModel: ClockViewModel,
    private val onNavigateToSettings: () -> Any?,
    private val modifier: X.o_2,
    private val onNavigateToGuide: () -> Any?,
    private val onNavigateToInfo: () -> Any?,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ChimeUtils.ClockScreen(
            viewModel, onNavigateToSettings, modifier, onNavigateToGuide, onNavigateToInfo, composer as L.m_2,
            L.d_2.P(changed or 1)
        )
        return kotlin.Unit
    }
}
