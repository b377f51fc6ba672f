/*
 * Builds the settings screen in Compose, along with the small cards, rows, toggles and dialogs it
 * uses. SettingsScreen collects the view model's flows as Compose state and passes their current
 * values, plus a set of callbacks, into SettingsContent. Each callback only sets a piece of
 * remembered local state, such as a flag, a type string, a minute, a pack or a bitmap. The
 * matching dialog block below the Scaffold appears while that state is set, writes the result back
 * through the view model, and then clears the state to close itself. QuietHoursDialog is the
 * exception: it keeps its edits in its own int states until Save is pressed.
 */
package app.broadcast.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import j3.QuietHours
import app.clock.QuietHoursContent
import soundpicker.SoundPickerDialog
import colorpicker.ColorPickerDialog
import colorpicker.ManualTimeDialog
import help.HelpDialog
import model.PackInfo
import packui.PackDetailsDialog
import app.settings.ui.SettingsActionHandler
import androidx.lifecycle.viewModelScope
import app.settings.ui.resetSettings

/**
 * Shows a round colour swatch above a small label. The whole column is the tap target, at least
 * 48dp square. Clipping comes before clickable so the ripple stays inside the rounded corners, and
 * padding comes after it so the padded area also responds to taps.
 */
@Composable
fun IconTextButton(text: String, iconColor: Color, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .defaultMinSize(48.dp, 48.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping to CircleShape before the background keeps the fill round. The outline-coloured
        // border keeps the swatch visible when iconColor is close to the surface colour.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(iconColor)
                .border(2.dp, MaterialTheme.colorScheme.outline, CircleShape),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = text,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Stateless chip that reports the opposite of its current value on each click. For example,
 * enabled = true makes a tap call onCheckedChange(false). The caller must feed the new value back
 * in as enabled, or the chip will not change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuarterToggle(
    name: String,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    FilterChip(
        selected = enabled,
        onClick = { onCheckedChange(!enabled) },
        label = { Text(name) },
    )
}

@Composable
fun QuietHoursDialog(
    currentQuietHours: QuietHours,
    onSave: (QuietHours) -> Unit,
    onDismiss: () -> Unit,
) {
    // These four states are seeded from currentQuietHours only on first composition, because
    // remember has no key. A later change to currentQuietHours does not reset them while the
    // dialog stays shown.
    val startHourState = remember { mutableIntStateOf(currentQuietHours.startHour) }
    val startMinuteState = remember { mutableIntStateOf(currentQuietHours.startMinute) }
    val endHourState = remember { mutableIntStateOf(currentQuietHours.endHour) }
    val endMinuteState = remember { mutableIntStateOf(currentQuietHours.endMinute) }
    // The delegated reads give Save the latest values. The state objects themselves go to
    // QuietHoursContent so it can write the user's edits into them.
    val startHour by startHourState
    val startMinute by startMinuteState
    val endHour by endHourState
    val endMinute by endMinuteState

    // Save copies currentQuietHours, so any fields other than the four times are kept. It calls
    // onSave and then onDismiss. In SettingsScreen both of those clear the same showQuietHours
    // flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(
                        currentQuietHours.copy(
                            startHour = startHour,
                            startMinute = startMinute,
                            endHour = endHour,
                            endMinute = endMinute,
                        ),
                    )
                    onDismiss()
                },
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Quiet Hours") },
        text = {
            QuietHoursContent(startHourState, startMinuteState, endHourState, endMinuteState).content()
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToBatteryReliability: () -> Unit,
    onNavigateToPackBrowser: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured during composition so the image-picker callback can decode the picked URI later,
    // outside composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Collect states from ViewModel
    val clockSettings = viewModel.clockSettings.collectAsState()
    // Each State is read through .value where it is used, so a new emission from any of these
    // flows recomposes the screen and the dialogs below with fresh values.
    val numerals = viewModel.numerals.collectAsState()
    val chimeSettings = viewModel.chimeSettings.collectAsState()
    val soundListFlow = viewModel.soundList.collectAsState()
    val playingSoundKeyFlow = viewModel.playingSoundKey.collectAsState()
    val manualSyncRunning = viewModel.manualSyncRunning.collectAsState()
    val appConfigState = viewModel.appConfigFlow.collectAsState()
    val tenantState = viewModel.tenantState.collectAsState()
    val tenantEntityState = viewModel.tenant.collectAsState()

    // Collect pack selection state
    val selectionFlow = viewModel.selectionFlow.collectAsState()

    // Dialog states
    var showPickerDialog by remember { mutableStateOf(false) }
    var showSelectionDialog by remember { mutableStateOf(false) }
    // Holds the colour-picker type ("minute", "second", "hour" or "pivot"). Null means the picker
    // is closed.
    var showColorPicker by remember { mutableStateOf<String?>(null) }
    var packPreview by remember { mutableStateOf<PackInfo?>(null) }

    // Numeral upload state
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // The quarter whose sound is being picked. 15, 30 and 45 map to their own slots, and every
    // other value, including null, maps to the :00 slot.
    var soundPickerMinute by remember { mutableStateOf<Int?>(null) }
    var showSoundPicker by remember { mutableStateOf(false) }
    var showQuietHours by remember { mutableStateOf(false) }
    var showHelp by remember { mutableStateOf(false) }
    var showReset by remember { mutableStateOf(false) }

    // Decodes the picked image into the numeral preview
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Decoding runs on the IO dispatcher, and the result is assigned back on the
            // composition's scope. That scope is cancelled when the screen leaves composition. A
            // null URI, meaning nothing was picked, starts no work.
            scope.launch {
                previewBitmap = withContext(Dispatchers.IO) {
                    app.settings.ui.loadBitmap(context, uri)
                }
            }
        }
    }

    // The screen body receives the Scaffold's padding so its content clears the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        SettingsContent(
            paddingValues = paddingValues,
            appConfig = appConfigState.value,
            tenant = tenantEntityState.value,
            tenantState = tenantState.value,
            chimeSettings = chimeSettings.value,
            playingSoundKey = playingSoundKeyFlow.value,
            clockSettings = clockSettings.value,
            numerals = numerals.value,
            manualSyncRunning = manualSyncRunning.value,
            onShowPicker = { showPickerDialog = true },
            onShowSelection = { showSelectionDialog = true },
            onPickChimeSound = { minute ->
                soundPickerMinute = minute
                showSoundPicker = true
            },
            onEditQuietHours = { showQuietHours = true },
            onShowHelp = { showHelp = true },
            onPickColor = { type -> showColorPicker = type },
            onPreviewPack = { pack -> packPreview = pack },
            onReset = { showReset = true },
            onNavigateToBatteryReliability = onNavigateToBatteryReliability,
            onNavigateToPackBrowser = onNavigateToPackBrowser,
            onPickImage = { imagePicker.launch("image/*") },
            context = context,
            viewModel = viewModel,
        )
    }

    // Color picker dialog
    val colorPickerType = showColorPicker
    // The delegated var is copied into a local val so the null check can smart-cast it.
    if (colorPickerType != null) {
        // Maps the type to a dialog title and that hand's current colour. Any other string gets a
        // generic title and a fixed default colour.
        val (title, currentColor) = when (colorPickerType) {
            "minute" -> "Minute Hand Color" to clockSettings.value.handColors.minuteHandColor
            "second" -> "Second Hand Color" to clockSettings.value.handColors.secondHandColor
            "hour" -> "Hour Hand Color" to clockSettings.value.handColors.hourHandColor
            "pivot" -> "Center Pivot Color" to clockSettings.value.handColors.centerCapColor
            else -> "Choose Color" to 0xFF1E293B
        }

        // This reads viewModel.clockSettings at the moment of selection, so all other colours
        // come from their latest value. For an unrecognised type, nothing is saved.
        val onColorSelected: (Long) -> Unit = SettingsActionHandler(colorPickerType, viewModel)

        // Clearing the type removes this whole block on the next composition, which closes the
        // picker.
        val onDismiss = {
            showColorPicker = null
        }

        ColorPickerDialog(
            title = title,
            currentColor = currentColor,
            onDismiss = onDismiss,
            onColorSelected = onColorSelected,
        )
    }

    // Image preview dialog
    val bitmap = previewBitmap
    // A decoded bitmap opens the slot chooser. Choosing a slot saves the bitmap under that slot
    // and clears it. Dismissing discards it without saving.
    if (bitmap != null) {
        NumeralSlot(
            bitmap = bitmap,
            onSelect = { slot: String ->
                previewBitmap?.let { viewModel.saveNumeralImage(slot, it) }
                previewBitmap = null
            },
            onDismiss = { previewBitmap = null },
        )
    }

    // Pack preview dialog
    val pack = packPreview
    if (pack != null) {
        // The second argument applies the chosen pack through the view model and closes the
        // preview. The third argument closes it without applying.
        PackPreviewDialog(
            pack,
            { selected ->
                viewModel.applyPack(selected)
                // Closing only after applyPack is called means the dialog disappears in the same
                // step the pack is handed off.
                packPreview = null
            },
            { packPreview = null },
        )
    }

    // Chime sound picker
    if (showSoundPicker) {
        // For example, minute = 30 selects soundFor30 with the title "Select :30 Chime Sound". A
        // null minute falls to soundFor00, gets the generic title, and is saved as minute 0.
        val minute = soundPickerMinute
        val selectedSound = when (minute) {
            15 -> chimeSettings.value.soundFor15
            30 -> chimeSettings.value.soundFor30
            45 -> chimeSettings.value.soundFor45
            else -> chimeSettings.value.soundFor00
        }
        val title = if (minute == null) "Select Chime Sound" else "Select :$minute Chime Sound"
        // The callbacks, in order, are preview, select, rename and dismiss. Only select and
        // dismiss close the picker, so previewing or renaming keeps it open. The playing key lets
        // the dialog mark the sound being previewed.
        SoundPickerDialog(
            title,
            selectedSound,
            soundListFlow.value,
            playingSoundKeyFlow.value,
            { sound -> viewModel.previewSound(sound) },
            { sound ->
                viewModel.setChimeSound(minute ?: 0, sound)
                // Set after setChimeSound so the dialog closes only once the choice has been
                // handed to the view model.
                showSoundPicker = false
            },
            { key, name -> viewModel.renameSound(key, name) },
            { showSoundPicker = false },
        )
    }

    // Quiet Hours Dialog
    if (showQuietHours) {
        // onSave reads viewModel.chimeSettings.value at the moment of saving, not the collected
        // snapshot. Any other chime fields changed while the dialog was open are therefore kept,
        // and only quietHours is replaced.
        QuietHoursDialog(
            currentQuietHours = chimeSettings.value.quietHours,
            onSave = { updatedQuietHours ->
                val currentSettings = viewModel.chimeSettings.value
                val updatedSettings = currentSettings.copy(
                    quietHours = updatedQuietHours,
                )
                viewModel.updateChimeSettings(updatedSettings)
                showQuietHours = false
            },
            onDismiss = {
                showQuietHours = false
            },
        )
    }

    // The single callback closes the help dialog by clearing its flag.
    if (showHelp) {
        HelpDialog({ showHelp = false })
    }

    // Reset dialog
    if (showReset) {
        // The reset runs in the view model's scope, so it keeps going even if this screen leaves
        // composition. The dialog closes immediately, without waiting for the reset to finish.
        // There is only a confirm button, and tapping outside the dialog cancels.
        AlertDialog(
            onDismissRequest = { showReset = false },
            confirmButton = {
                TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.resetSettings() }; showReset = false }) { Text("Reset", color = Color.Red) }
            },
            title = { Text("Reset Settings") },
            text = { Text("Are you sure you want to reset all settings to defaults?") },
        )
    }

    if (showPickerDialog) {
        // Confirming stores the manual hour and minute through the view model. Dismissing and
        // cancelling both just close the dialog.
        ManualTimeDialog(
            onConfirm = { hour: Int, minute: Int ->
                viewModel.setManualTime(hour, minute)
                showPickerDialog = false
            },
            onDismiss = { showPickerDialog = false },
            onCancel = { showPickerDialog = false },
        )
    }

    // Pack selection dialog
    if (showSelectionDialog) {
        val selection = selectionFlow.value
        // If the flag is set while the selection is still null, nothing is shown but the flag
        // stays set. The details dialog then appears as soon as selectionFlow emits a non-null
        // value.
        if (selection != null) {
            PackDetailsDialog(selection, { showSelectionDialog = false })
        }
    }
}

@Composable
fun SettingsSectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Full-width rounded card on the surface colour. It holds a title and the caller's content.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleMedium)
            // The content runs in this Column's scope, directly under the title, with no spacing
            // added between them. Callers supply their own spacing.
            content()
        }
    }
}

@Composable
fun SettingsToggleRow(
    title: String,
    desc: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all the width left over after the Switch. That keeps the Switch
        // pinned to the right edge and lets long descriptions wrap instead of pushing it off
        // screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = desc,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The Switch passes its requested new value straight to the caller. The shown state
        // changes only when the caller passes a new checked value.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun SoundSelectorRow(
    label: String,
    subtitle: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onPreview: () -> Unit,
) {
    // A tap anywhere on the row goes to onPreview, the same as the Change button. onSelect is
    // reached only through the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onPreview)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 keeps the icon and the Change button at the right edge, whatever the label
        // length.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = subtitle,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon shows Close when isSelected is true and PlayArrow otherwise. It has no
            // content description, so screen readers get no label for it.
            IconButton(onClick = onSelect) {
                Icon(
                    imageVector = if (isSelected) Icons.Default.Close else Icons.Default.PlayArrow,
                    contentDescription = null,
                )
            }
            TextButton(onClick = onPreview) {
                Text("Change")
            }
        }
    }
}

/** Writes [value] into [state] (StateSetAction id 11). */
fun updateState(state: androidx.compose.runtime.MutableState<Any?>, value: Any?) {
    // The value is written as Any? with no type check. The caller must pass a value that matches
    // what the state's readers expect.
    state.value = value
}
