package colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The swatches offered: the default hand colours, then blue, green and amber. */
private val swatches = listOf(0xFF1E293BL, 0xFFE11D48L, 0xFF2563EBL, 0xFF16A34AL, 0xFFF59E0BL)

/**
 * A few colour swatches (described as "#AARRGGBB"); the current colour has the thick ring. A tap hands the colour to
 * [onColorSelected] and leaves the dialog open; Cancel (or dismissing) calls [onDismiss].
 */
@Composable
fun ColorPickerDialog(title: String, currentColor: Long, onDismiss: () -> Unit, onColorSelected: (Long) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                swatches.forEach { color ->
                    Box(
                        Modifier.size(32.dp).clip(CircleShape).background(Color(color))
                            .border(if (color == currentColor) 3.dp else 1.dp, Color.Gray, CircleShape)
                            .clickable { onColorSelected(color) }
                            .semantics { contentDescription = "#%08X".format(color) },
                    )
                }
            }
        },
    )
}
