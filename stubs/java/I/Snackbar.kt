// Stand-ins for R8-renamed material3 snackbar names: SnackbarHostState (I.N1) and its private SnackbarVisualsImpl (I.L1_2).
package I

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import kotlin.coroutines.Continuation

/** SnackbarHostState; `a(visuals, continuation)` is showSnackbar(visuals) as compiled code calls it. */
class N1(@JvmField val real: SnackbarHostState = SnackbarHostState()) {
    fun a(visuals: SnackbarVisuals, completion: Continuation<Any?>): Any? = stubs.Coroutines.showSnackbar(real, visuals, completion)
}

/** SnackbarVisualsImpl(message, actionLabel, withDismissAction, duration); R8 unboxed the duration enum to
 *  its ordinal + 1 (1 = Short, 2 = Long, 3 = Indefinite). */
class L1_2(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    duration: Int,
) : SnackbarVisuals {
    override val duration: SnackbarDuration = SnackbarDuration.entries[duration - 1]
}
