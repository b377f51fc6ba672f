package soundpicker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.audio.ChimeSound
import app.browse.ui.ComposeSlotLambda

/**
 * Chime sound picker: one row per sound (ComposeSlotLambda's chime row: radio, name, "Bundled chime" or
 * "Custom audio", play/stop),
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
            // A row (or its radio) writes its sound's key here; the choice is handed on at once.
            val selection = remember { L.f0_2(mutableStateOf<Any?>(selectedSound)) }
            LaunchedEffect(selection.getValue()) { (selection.getValue() as String).let { if (it != selectedSound) onSelect(it) } }
            LazyColumn(Modifier.heightIn(max = 400.dp)) {
                items(sounds.size, key = { sounds[it].key }) { index ->
                    ComposeSlotLambda(sounds, playingSoundKey ?: "", selection) { onPreview((it as ChimeSound).key) }
                        .invoke(this, index, L.wrap(currentComposer), 0)
                }
            }
        },
    )
}
