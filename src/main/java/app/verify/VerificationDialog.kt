package app.verify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The clock screen's verification dialog: an organisation or invite code joins the device
 * (submit(code, deviceName)); Cancel and dismiss run the screen's reset actions. isDialogVisible
 * is true while a join runs, stealthPin holds the last join error.
 */
@Composable
fun VerificationDialog(
    submit: (String, String?) -> Unit,
    resetAlarmState: () -> Unit,
    exitStealth: () -> Unit,
    isDialogVisible: Boolean,
    stealthPin: String?,
) {
    var code by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = exitStealth,
        title = { Text("Join Organisation") },
        text = {
            Column {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text("Organisation or invite code") },
                    singleLine = true,
                    enabled = !isDialogVisible,
                )
                if (stealthPin != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(stealthPin, color = MaterialTheme.colorScheme.error)
                }
                if (isDialogVisible) {
                    Spacer(Modifier.height(8.dp))
                    CircularProgressIndicator()
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { submit(code, null) }, enabled = code.isNotBlank() && !isDialogVisible) {
                Text("Join")
            }
        },
        dismissButton = {
            TextButton(onClick = resetAlarmState, enabled = !isDialogVisible) { Text("Cancel") }
        },
    )
}
