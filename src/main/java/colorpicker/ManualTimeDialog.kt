/*
 * Hour and minute are kept as raw text, and the validated integers are derived again on every
 * recomposition. So the Set button's enabled state follows the typing with no separate validation
 * step.
 */
package colorpicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType

/**
 * An hour (0-23) and minute (0-59) chooser. "Set" hands the time to [onConfirm] and is enabled only for a valid
 * time; "Cancel" calls [onCancel], dismissing the dialog [onDismiss].
 */
@Composable
fun ManualTimeDialog(onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit, onCancel: () -> Unit) {
    var hour by remember { mutableStateOf("") }
    var minute by remember { mutableStateOf("") }
    // For example, "7" gives 7, while "24", "ab" or an empty field give null, which disables Set.
    val h = hour.toIntOrNull()?.takeIf { it in 0..23 }
    val m = minute.toIntOrNull()?.takeIf { it in 0..59 }
    // The !! inside Set is reached only with both values non-null, because the button is disabled
    // otherwise.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(h!!, m!!) }, enabled = h != null && m != null) { Text("Set") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Cancel") } },
        title = { Text("Set Manual Time") },
        text = {
            Column {
                val digits = KeyboardOptions(keyboardType = KeyboardType.Number)
                // take(2) keeps only the first two characters of any input, so typing "123" leaves
                // "12".
                OutlinedTextField(hour, { hour = it.take(2) }, label = { Text("Hour") }, keyboardOptions = digits)
                OutlinedTextField(minute, { minute = it.take(2) }, label = { Text("Minute") }, keyboardOptions = digits)
            }
        },
    )
}
