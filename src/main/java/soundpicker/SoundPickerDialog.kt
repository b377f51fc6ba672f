package soundpicker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.ChimeSound

/**
 * Chime sound picker: one row per sound (radio, name, "Bundled chime" or "Custom audio", play/stop),
 * and "Upload MP3 (Max 30s / 2MB)", which hands a picked audio file to [onImport].
 */
@Composable
fun SoundPickerDialog(
    title: String,
    selectedSound: String,
    sounds: List<ChimeSound>,
    playingSoundKey: String?,
    onPreview: (String) -> Unit,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    onImport: (Uri) -> Unit,
) {
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) onImport(uri)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { audioPicker.launch("audio/*") }) { Text("Upload MP3 (Max 30s / 2MB)") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = {
            LazyColumn(Modifier.heightIn(max = 400.dp)) {
                items(sounds, key = { it.key }) { sound ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(sound.key) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = sound.key == selectedSound, onClick = { onSelect(sound.key) })
                        Column(Modifier.weight(1f)) {
                            Text(sound.displayName)
                            Text(if (sound.isBuiltIn) "Bundled chime" else "Custom audio")
                        }
                        IconButton(onClick = { onPreview(sound.key) }) {
                            Icon(
                                if (playingSoundKey == sound.key) Icons.Default.Close else Icons.Default.PlayArrow,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        },
    )
}
