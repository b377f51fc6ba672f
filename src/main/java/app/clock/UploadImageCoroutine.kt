/*
 * Imports the picked file for the slot's index, then clears busy and reports the outcome.
 */
package app.clock

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import j3.MarkerSource

/**
 * Performs the image upload and updates dialog state.
 */
suspend fun uploadImageCoroutine(
    context: Context,
    uri: Uri,
    slot: j3.NumeralSlot,
    busyState: MutableState<Boolean>,
    onSuccess: (j3.NumeralSlot) -> Unit,
    onFinished: () -> Unit
) {
    val result = app.icon.IconProcessor.importCustomIcon(context, uri, slot.slotIndex)
    // busy is cleared before branching, so the dialog is re-enabled on success and on failure
    // alike.
    busyState.value = false
    if (result.isSuccess) {
        val relativePath = result.getOrThrow()
        onSuccess(slot.copy(sourceType = MarkerSource.CUSTOM_FILE, iconKey = relativePath))
        onFinished()
    }
    // On failure onFinished is not called, and a long toast shows the message, or "Invalid file"
    // if there is none.
    result.exceptionOrNull()?.let { throwable ->
        val message = throwable.localizedMessage ?: "Invalid file"
        android.widget.Toast.makeText(
            context,
            "Upload failed: $message",
            android.widget.Toast.LENGTH_LONG
        ).show()
    }
}
