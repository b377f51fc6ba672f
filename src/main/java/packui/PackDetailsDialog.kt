/*
 * Shows one downloaded pack in a dialog: its name as the title, then a summary line and one text
 * line per item. It holds no state and only reads the PackInfo it is given.
 */
package packui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import model.PackInfo

/** The chosen pack's details: its name, its kind and what it holds; Close calls [onDismiss]. */
@Composable
fun PackDetailsDialog(selection: PackInfo, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text(selection.name) },
        text = {
            Column {
                // The count comes from items.size. For example, 12 items in an icon pack read
                // "Icon pack, 12 icons".
                Text(if (selection.isIconPack) "Icon pack, ${selection.items.size} icons" else "Sound pack, ${selection.items.size} sounds")
                // Only the first half of each pair is shown. The second value, the file, is
                // ignored here.
                selection.items.forEach { (label, _) -> Text(label) }
            }
        },
    )
}
