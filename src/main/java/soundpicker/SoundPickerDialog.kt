package soundpicker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.audio.ChimeSound
import app.browse.ui.IndexedItemContent
import app.clock.ButtonContent
import app.main.AppUiLambda
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Chime sound picker: one row per sound (IndexedItemContent's chime row: radio, name, "Bundled chime" or
 * "Custom audio", play/stop), a custom sound's "Rename" (its new name goes to [onRename]),
 * and "Upload MP3 (Max 30s / 2MB)", which imports a picked audio file (AppUiLambda mode 4) into the settings' sound list.
 */
@Composable
fun SoundPickerDialog(
    title: String,
    selectedSound: String,
    sounds: List<ChimeSound>,
    playingSoundKey: String?,
    onPreview: (String) -> Unit,
    onSelect: (String) -> Unit,
    onRename: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The settings screen's view model (its navigation entry's), whose sound list shows an imported file.
    val settings = viewModel<SettingsViewModel>(factory = (context.applicationContext as ChimeClockApp).component.viewModelFactory)
    // true while an import runs; its result branch clears it, then stores the imported file's name.
    val importState = remember { L.f0_2(mutableStateOf<Any?>(false)) }
    LaunchedEffect(importState.getValue()) { if (importState.getValue() is String) settings.loadCustomSounds() }
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) importState.setValue(true)
        AppUiLambda(settings.viewModelScope, context, importState, 4)(uri)
    }
    val renaming = remember { mutableStateOf<ChimeSound?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { audioPicker.launch("audio/*") }, enabled = importState.getValue() != true) {
                ButtonContent.uploadButton(this, L.wrap(currentComposer) as L.m_2, 0)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = {
            // A row (or its radio) writes its sound's key here; the choice is handed on at once.
            val selection = remember { L.f0_2(mutableStateOf<Any?>(selectedSound)) }
            LaunchedEffect(selection.getValue()) { (selection.getValue() as String).let { if (it != selectedSound) onSelect(it) } }
            LazyColumn(Modifier.heightIn(max = 400.dp)) {
                items(sounds.size, key = { sounds[it].key }) { index ->
                    IndexedItemContent(sounds, playingSoundKey ?: "", selection) { onPreview((it as ChimeSound).key) }
                        .invoke(this, index, L.wrap(currentComposer), 0)
                    if (!sounds[index].isBuiltIn) {
                        TextButton(onClick = { renaming.value = sounds[index] }) { Text("Rename") }
                    }
                }
            }
        },
    )
    renaming.value?.let { sound ->
        val name = remember(sound) { mutableStateOf(sound.displayName) }
        AlertDialog(
            onDismissRequest = { renaming.value = null },
            confirmButton = {
                TextButton(onClick = { onRename(sound.key, name.value); renaming.value = null }, enabled = name.value.isNotBlank()) {
                    ButtonContent.saveButton(this, L.wrap(currentComposer) as L.m_2, 0)
                }
            },
            dismissButton = { TextButton(onClick = { renaming.value = null }) { ButtonContent.cancelButton(this, L.wrap(currentComposer) as L.m_2, 0) } },
            title = { Text("Rename Sound") },
            text = { OutlinedTextField(name.value, { name.value = it }, label = { Text("Name") }, singleLine = true) },
        )
    }
}
