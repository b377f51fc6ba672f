package app.clock.screen

import androidx.compose.runtime.MutableState

/**
 * The verification dialog's join result: the submission ends; a success closes the dialog, a
 * failure shows its message.
 */
class JoinResultState(
    private val isSubmitting: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, error: String?) {
        isSubmitting.value = false
        if (success) {
            dialogVisible.value = false
        } else {
            errorState.value = error
        }
    }
}
