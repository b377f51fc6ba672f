package app.clock

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the image picker result: uploads the image as a custom icon
 * and updates the numeral slot on success.
 */
class PickImageHandler(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val context: Context,
    private val slot: j3.NumeralSlot,
    private val onSuccess: (j3.NumeralSlot) -> Unit,
    private val onFinished: () -> Unit
) : (Uri?) -> Unit {
    /**
     * A null uri does nothing: no busy flag, no upload and no callbacks.
     */
    override operator fun invoke(uri: Uri?) {
        if (uri != null) {
            // Set before launching so both buttons disable at once. uploadImageCoroutine clears it
            // when the import returns.
            busyState.value = true
            scope.launch {
                uploadImageCoroutine(
                    context = context,
                    uri = uri,
                    slot = slot,
                    busyState = busyState,
                    onSuccess = onSuccess,
                    onFinished = onFinished
                )
            }
        }
    }
}

/** A dismiss request closes the slot dialog unless an upload is running. */
fun dismissHandler(onDismiss: () -> Unit, busyState: MutableState<Boolean>) {
    if (!busyState.value) onDismiss()
}
