/*
 * Adapts the clock screen's content to a plain three-argument function that a caller invokes with
 * the padding, a wrapped composer and the changed flags. The untyped states are cast to their
 * concrete types and the three f0_2 wrappers are unwrapped through real before everything goes to
 * ClockContent.
 */
package app.clock.screen

import L.f0_2
import L.unwrap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/**
 * The clock screen's Scaffold content as compiled code builds it (ChimeUtils.ClockScreen): the
 * screen's states in ClockContent's order, drawn with the Scaffold's inner padding.
 */
@Suppress("UNCHECKED_CAST")
class ClockContentSlot(
    private val isLandscape: Boolean,
    private val viewModel: ClockViewModel,
    private val uiState: State<Any?>,
    private val clockSettings: State<Any?>,
    private val numerals: State<Any?>,
    private val tenantSettings: State<Any?>,
    private val broadcasts: State<Any?>,
    private val thought: State<Any?>,
    private val activeBroadcast: State<Any?>,
    private val showVerificationDialog: f0_2,
    private val isSubmitting: f0_2,
    private val error: f0_2,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The casts are unchecked, so a state holding some other type fails only when ClockContent
     * reads its value, not here.
     */
    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        ClockContent(
            padding, isLandscape, viewModel, uiState as State<ClockUiState>, clockSettings as State<j3.ClockSettings>,
            numerals as State<List<j3.NumeralSlot>>, tenantSettings as State<app.chime.prefs.TenantSettings>,
            broadcasts as State<List<com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity>>,
            thought as State<model.Thought?>,
            activeBroadcast as State<com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity?>,
            showVerificationDialog.real as MutableState<Boolean>, isSubmitting.real as MutableState<Boolean>,
            error.real as MutableState<String?>
        )
    }

    /**
     * This relies on the stored lambda being a ComposableLambda at runtime. The composer must be
     * unwrapped first, and changed must arrive as an Int, or the cast throws.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? =
        (content as ComposableLambda).invoke(padding, unwrap(composer), changed as Int)
}
