/*
 * Two dialogs for clock numeral images. showBroadcastHost edits one numeral slot. It remembers a
 * boolean flag and a counter, and it registers an image picker whose results go to
 * PickImageHandler along with the slot and both callbacks. Its AlertDialog takes the confirm,
 * title and body parts from shared composables. NumeralSlot shows a picked bitmap with a grid of
 * slot buttons and passes the chosen number to onSelect as a string.
 */
package app.broadcast.ui2

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.broadcast.ui.MessageScreenComposable
import app.broadcast.ui.PrivacyDetailsLambda
import app.clock.PickImageHandler
import app.clock.dismissHandler
import app.ui.SlotDialogCancelButton
import app.ui.SlotDialogBody
import j3.NumeralSlot
import kotlinx.coroutines.Dispatchers

// The numeral-slot dialog, moved out of BroadcastBannerKt.kt (whose other parts stay excluded).
@Composable
fun showBroadcastHost(slot: NumeralSlot, onSlotUpdated: (NumeralSlot) -> Unit, onDismiss: () -> Unit) {
    // The context is read here, during composition, because PickImageHandler later runs inside a
    // result callback where LocalContext cannot be read.
    val context = LocalContext.current
    // The upload's toast needs the main thread (a test's composition resumes effects on any thread).
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // One boolean state is shared by PickImageHandler, dismissHandler and SlotDialogBody, so all
    // three see the same value across recompositions.
    val refHolder = remember { mutableStateOf(false) }
    // Starts at 0, is kept across recompositions and is passed only to SlotDialogBody.
    val failCount = remember { mutableIntStateOf(0) }
    // The launcher has to be registered during composition. Each result goes to a new
    // PickImageHandler built with the current slot, including the null Uri that GetContent returns
    // when nothing is picked.
    val onSave = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        PickImageHandler(scope, refHolder, context, slot, onSlotUpdated, onDismiss)(result)
    }
    // Outside taps and back presses go through dismissHandler with the shared flag rather than
    // calling onDismiss directly.
    AlertDialog(
        onDismissRequest = { dismissHandler(onDismiss, refHolder) },
        confirmButton = {
            val onResult = object : (Any?) -> Any? { override fun invoke(p1: Any?) = onSlotUpdated(p1 as NumeralSlot) }
            val onDone = object : () -> Any? { override fun invoke() = onDismiss() }
            MessageScreenComposable(onResult, slot, onDone, 5).invoke(L.wrap(currentComposer), 0)
        },
        dismissButton = { SlotDialogCancelButton(onDismiss) },
        title = { PrivacyDetailsLambda(slot, 2).invoke(L.wrap(currentComposer), 0) },
        text = { SlotDialogBody(slot, onSlotUpdated, onDismiss, failCount, onSave, refHolder) },
    )
}

/** The picked image ([bitmap]) and a button per numeral slot, 1-12: a slot hands its number to [onSelect]. */
@Composable
fun NumeralSlot(bitmap: Bitmap, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // The confirm slot is left empty, so the slot buttons are the only way a choice leaves this
    // dialog, and Cancel only dismisses it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Choose a Slot") },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // (1..12).chunked(4) gives [1..4], [5..8] and [9..12], so the buttons form three
                // rows of four, and tapping 7 calls onSelect("7").
                Image(bitmap.asImageBitmap(), "Picked image", Modifier.size(96.dp))
                (1..12).chunked(4).forEach { row ->
                    Row { row.forEach { slot -> TextButton(onClick = { onSelect(slot.toString()) }) { Text("$slot") } } }
                }
            }
        },
    )
}
