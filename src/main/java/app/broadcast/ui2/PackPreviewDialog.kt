/*
 * Previews a downloaded pack in an AlertDialog with Apply and Cancel buttons. Icon packs show one
 * row of 48 dp images decoded from each item's file path, and other packs list the item names as
 * text.
 */
package app.broadcast.ui2

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import model.PackInfo

/** A downloaded pack's icons (each from its file) or sounds (by name); Apply hands the pack to [onApply]. */
@Composable
fun PackPreviewDialog(pack: PackInfo, onApply: (PackInfo) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onApply(pack) }) { Text("Apply") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(pack.name) },
        text = {
            if (pack.isIconPack) {
                Row {
                    // Each item is split into a label and a nullable path. The decoded image is
                    // remembered per path, so recompositions don't read the file again.
                    pack.items.forEach { (label, path) ->
                        val icon = remember(path) { path?.let { BitmapFactory.decodeFile(it) }?.asImageBitmap() }
                        // Items with no path, or whose file BitmapFactory cannot decode and so
                        // returns null for, are skipped.
                        if (icon != null) Image(icon, label, Modifier.size(48.dp))
                    }
                }
            } else {
                // Only names are shown here, and each item's second part is ignored.
                Column { pack.items.forEach { (name, _) -> Text(name) } }
            }
        },
    )
}
