package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.clock.ButtonContent
import j3.NumeralSlot

/** The numeral-slot dialog's "Cancel" button. */
@Composable
fun CloseLambda(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { ButtonContent.cancelButton(this, L.wrap(currentComposer) as L.m_2, 0) }
}

/**
 * The numeral-slot dialog's body: "Choose File" opens the image picker; it waits while an upload
 * runs (busyState). The slot, its callbacks and failCount are taken as the dialog passes them.
 */
@Composable
fun checklistLambda(
    slot: NumeralSlot,
    onSlotUpdated: (NumeralSlot) -> Unit,
    onDismiss: () -> Unit,
    failCount: MutableIntState,
    onSave: ActivityResultLauncher<String>,
    busyState: MutableState<Boolean>,
) {
    OutlinedButton(onClick = { onSave.launch("image/*") }, enabled = !busyState.value) {
        ButtonContent.chooseFileButton(this, L.wrap(currentComposer) as L.m_2, 0)
    }
}
