/*
 * A remembered pair of text fields sits inside an alert dialog, so typed text survives
 * recomposition while the dialog stays shown. The caller's two flags only decide what is enabled
 * and which extra rows appear. The caller's callbacks decide what joining, cancelling and
 * dismissing do.
 */
package app.verify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.textStateUpdater
import app.ui.uppercaseStateUpdater

/**
 * The clock screen's verification dialog: an organisation or invite code (upper-cased as typed)
 * and an optional device name join the device: Join and the keyboard's Done call
 * submit(code, deviceName), the name null when blank. Cancel and dismiss run the screen's reset
 * actions. isDialogVisible is true while a join runs, stealthPin holds the last join error.
 */
@Composable
fun VerificationDialog(
    submit: (String, String?) -> Unit,
    resetAlarmState: () -> Unit,
    exitStealth: () -> Unit,
    isDialogVisible: Boolean,
    stealthPin: String?,
) {
    // Plain remember keeps the code only while this composable stays in the composition. It starts
    // empty, so Join starts disabled.
    val code = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    // Read during composition so the keyboard's Done action, which runs later, can clear focus
    // from the fields.
    val focusManager = LocalFocusManager.current
    // The Join button and the Done action share this lambda, so both send the same pair. The code
    // goes as typed, untrimmed. A name of only spaces, such as "   ", goes as null.
    val join = { submit(code.value, name.value.ifBlank { null }) }
    // Dismissing calls exitStealth, while Cancel calls resetAlarmState. Dismissal is not gated on
    // isDialogVisible, unlike Cancel.
    AlertDialog(
        onDismissRequest = exitStealth,
        title = { Text("Join Organisation") },
        text = {
            Column {
                // Disabled while isDialogVisible is true, so the code cannot be edited during a
                // running join.
                OutlinedTextField(
                    value = code.value,
                    onValueChange = uppercaseStateUpdater(code),
                    label = { Text("Organisation or invite code") },
                    singleLine = true,
                    enabled = !isDialogVisible,
                )
                // Done clears focus and then repeats the Join button's blank-code check, so Done
                // on an empty code only clears focus.
                OutlinedTextField(
                    value = name.value,
                    onValueChange = textStateUpdater(name),
                    label = { Text("Device name (optional)") },
                    singleLine = true,
                    enabled = !isDialogVisible,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        if (code.value.isNotBlank()) join()
                    }),
                )
                // Any non-null value, even an empty string, adds the spacer and the error-coloured
                // line.
                if (stealthPin != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(stealthPin, color = MaterialTheme.colorScheme.error)
                }
                // When both show, the spinner sits below the error line.
                if (isDialogVisible) {
                    Spacer(Modifier.height(8.dp))
                    CircularProgressIndicator()
                }
            }
        },
        confirmButton = {
            TextButton(onClick = join, enabled = code.value.isNotBlank() && !isDialogVisible) {
                Text("Join")
            }
        },
        dismissButton = {
            TextButton(onClick = resetAlarmState, enabled = !isDialogVisible) { Text("Cancel") }
        },
    )
}
