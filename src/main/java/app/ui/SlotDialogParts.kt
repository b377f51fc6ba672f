package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.clock.ButtonContent
import app.main.AppUiLambda
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import j3.NumeralSlot

/** The numeral-slot dialog's "Cancel" button. */
@Composable
fun SlotDialogCancelButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { ButtonContent.cancelButton(this, L.wrap(currentComposer) as L.m_2, 0) }
}

/**
 * The numeral-slot dialog's body: "Choose File" opens the image picker; it waits while an upload
 * runs (busyState). Below it, the built-in icon grid. The slot, its callbacks and failCount are taken as the dialog passes them.
 */
@Composable
fun SlotDialogBody(
    slot: NumeralSlot,
    onSlotUpdated: (NumeralSlot) -> Unit,
    onDismiss: () -> Unit,
    failCount: MutableIntState,
    onSave: ActivityResultLauncher<String>,
    busyState: MutableState<Boolean>,
) {
    Column {
        OutlinedButton(onClick = { onSave.launch("image/*") }, enabled = !busyState.value) {
            ButtonContent.chooseFileButton(this, L.wrap(currentComposer) as L.m_2, 0)
        }
        // The built-in icons: a tile gives the slot its icon and closes the dialog.
        LazyVerticalGrid(GridCells.Adaptive(56.dp), Modifier.heightIn(max = 180.dp)) { AppUiLambda(slot, onSlotUpdated, onDismiss, 7)(this) }
    }
}
