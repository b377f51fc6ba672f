package app.broadcast.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broadcast.ui.SettingsSlotRenderer
import app.broadcast.ui.PrivacyDetailsLambda
import androidx.compose.material3.Card
import androidx.compose.ui.platform.LocalUriHandler
import app.chime.prefs.TenantSettings
import app.main.JoinAction
import app.settings.ui.QuarterChimeEngineItem
import app.settings.ui.SettingsButtonContent
import app.settings.ui.SettingsContentLambda
import app.settings.ui.ReliabilityAppearanceSection
import app.verify.VerificationDialog
import app.ui.VersionBanner
import app.ui.SettingsItemContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import app.settings.ui.ClockFaceSection
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberUpdatedState
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.AppConfig
import j3.ChimeConfig
import j3.ClockSettings
import j3.NumeralSlot
import android.graphics.Bitmap
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.clock.ClockFaceContent
import app.settings.ui.SettingsActionHandler
import app.settings.ui.loadImage
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Row
import androidx.lifecycle.viewModelScope
import app.main.StateSetAction
import app.main.ScreenContent
import app.dial.dialOptions
import app.settings.ui.clearPreferences
import app.settings.ui.clearAllData
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import model.PackInfo

/**
 * The settings screen's scaffold body: the settings sections in a padded lazy column, 16 dp apart.
 * The row callbacks that open SettingsScreen's dialogs (manual time, pack details, sound picker, quiet hours, help,
 * hand colour, pack preview, reset) come in as [onShowPicker], [onShowSelection], [onPickChimeSound], [onEditQuietHours],
 * [onShowHelp], [onPickColor], [onPreviewPack] and [onReset].
 */
@Composable
fun SettingsContent(
    paddingValues: PaddingValues,
    appConfig: AppConfig?,
    tenant: TenantEntity?,
    tenantState: TenantSettings,
    chimeSettings: ChimeConfig,
    playingSoundKey: String?,
    clockSettings: ClockSettings,
    numerals: List<NumeralSlot>,
    manualSyncRunning: Boolean?,
    onShowPicker: () -> Unit,
    onShowSelection: () -> Unit,
    onPickChimeSound: (Int?) -> Unit,
    onEditQuietHours: () -> Unit,
    onShowHelp: () -> Unit,
    onPickColor: (String) -> Unit,
    onPreviewPack: (PackInfo) -> Unit,
    onReset: () -> Unit,
    onNavigateToBatteryReliability: () -> Unit,
    onNavigateToPackBrowser: () -> Unit,
    onPickImage: () -> Unit,
    context: Context,
    viewModel: SettingsViewModel,
) {
    // The section parts read their values from states; each part gets its own holder.
    val appearanceState = remember { mutableStateOf<Any?>(null) }
    appearanceState.value = clockSettings
    val reliabilityState = remember { mutableStateOf<Any?>(null) }
    val chimeState = remember { mutableStateOf(chimeSettings) }
    chimeState.value = chimeSettings
    val playingState = remember { mutableStateOf("") }
    playingState.value = playingSoundKey ?: ""
    val pickerMinuteState = remember { mutableStateOf("") }
    val pickerRequestState = remember { mutableStateOf("") }
    val quietHoursRequestState = remember { mutableStateOf<Any?>(null) }
    // The display mode, ticker and organisation cards (compiled form) read these states.
    val clockState = remember { L.f0_2(appearanceState) }
    val numeralsState = remember { L.f0_2(mutableStateOf<Any?>(null)) }
    numeralsState.setValue(numerals)
    val slotState = remember { L.f0_2(mutableStateOf<Any?>(null)) }
    val tenantSettingsState = remember { L.f0_2(mutableStateOf<Any?>(null)) }
    tenantSettingsState.setValue(tenantState)
    val configState = remember { L.f0_2(mutableStateOf<Any?>(null)) }
    configState.setValue(appConfig)
    val tenantEntityState = remember { L.f0_2(mutableStateOf<Any?>(null)) }
    tenantEntityState.setValue(tenant)
    // The organisation card's connect button writes true here: the join dialog shows.
    val connectState = remember { L.f0_2(mutableStateOf<Any?>(false)) }
    // The join: true while it runs, then null (joined, the dialog closes) or the error text.
    val joinState = remember { L.f0_2(mutableStateOf<Any?>(false)) }
    LaunchedEffect(joinState.getValue()) {
        if (joinState.getValue() == null) {
            joinState.setValue(false)
            connectState.setValue(false)
        }
    }

    // A chime row's "Change" asks for the picker of its quarter ("" = the single sound).
    LaunchedEffect(pickerRequestState.value) {
        if (pickerRequestState.value == "open") {
            pickerRequestState.value = ""
            onPickChimeSound(pickerMinuteState.value.toIntOrNull())
        }
    }
    // The reliability card's "Check" writes true: its checklist is the battery & reliability screen.
    LaunchedEffect(reliabilityState.value) {
        if (reliabilityState.value == true) {
            reliabilityState.value = null
            onNavigateToBatteryReliability()
        }
    }
    // "Set Quiet Hours" writes true into its state.
    LaunchedEffect(quietHoursRequestState.value) {
        if (quietHoursRequestState.value == true) {
            quietHoursRequestState.value = null
            onEditQuietHours()
        }
    }

    // The clock face card's "Choose Image": the picked image is decoded, then fitted in the crop dialog below.
    val scope = rememberCoroutineScope()
    val faceImageState = remember { mutableStateOf<Bitmap?>(null) }
    val faceImagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) scope.launch { loadImage(context, uri, faceImageState) }
    }

    // A hand colour button writes its part ("hour", "minute", "second", "pivot"); the picker opens for it.
    val colorPartState = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(colorPartState.value) {
        (colorPartState.value as? String)?.let { colorPartState.value = null; onPickColor(it) }
    }

    val privacyPageFailed = remember { mutableStateOf(false) }
    val downloadedPacks = viewModel.downloadedPacks.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The update notice when the server reports another version than this app's.
        if (appConfig != null && appConfig.latestVersion != "2.0.0") {
            item { VersionBanner(appConfig, context) }
        }
        item { SettingsContentLambda(viewModel, clockState, numeralsState, slotState, 1)(this, L.wrap(currentComposer), 0) }
        // A picked image goes into the numeral slot chosen in SettingsScreen's preview dialog.
        item {
            OutlinedButton(onClick = onPickImage, modifier = Modifier.fillMaxWidth()) { Text("Upload Numeral Image") }
        }
        item { ReliabilityAppearanceSection(viewModel, reliabilityState, 1)(null) }
        item { ReliabilityAppearanceSection(viewModel, appearanceState, 3)(null) }
        // The dial outline: a row per shape (ScreenContent's option row), the clock's own selected.
        item {
            SettingsSectionCard("Dial Shape") {
                dialOptions.forEach { ScreenContent(clockSettings.clockShape == it.shape, viewModel, it, 2)() }
            }
        }
        // Hand colours: a button per part, and "Reset Hand Colors" stores the default colours.
        item {
            Column {
                Row {
                    listOf("Hour" to 19, "Minute" to 20, "Second" to 21, "Pivot" to 22).forEach { (label, id) ->
                        TextButton(onClick = { StateSetAction(colorPartState, id).invoke() }, Modifier.weight(1f)) { Text(label) }
                    }
                }
                OutlinedButton(onClick = { viewModel.viewModelScope.launch { viewModel.clearPreferences() } }, Modifier.fillMaxWidth()) {
                    SettingsButtonContent.resetHandColorsButton(this, L.wrap(currentComposer), 0)
                }
            }
        }
        item {
            QuarterChimeEngineItem(
                viewModel, context, chimeState, playingState, pickerMinuteState, pickerRequestState, quietHoursRequestState,
            )
        }
        // The battery card's button opens the reliability screen.
        item { SettingsSlotRenderer(onNavigateToBatteryReliability, 2)(null, L.wrap(currentComposer), 0) }
        // The clock face card: preview, custom image, preset and organisation dials, face dim.
        item {
            ClockFaceSection(
                1, rememberUpdatedState(tenant), viewModel, context, rememberUpdatedState(clockSettings),
                rememberUpdatedState(tenantState), faceImagePicker,
            )()
        }
        item { SettingsContentLambda(viewModel, tenantSettingsState, clockState, configState, 3)(this, L.wrap(currentComposer), 0) }
        item { SettingsContentLambda(tenantEntityState, viewModel, tenantSettingsState, connectState, 5)(this, L.wrap(currentComposer), 0) }
        // Privacy details: what an organisation can see, and the full policy's link.
        item { Card(Modifier.fillMaxWidth()) { PrivacyDetailsLambda(LocalUriHandler.current, 4).invoke(L.wrap(currentComposer), 0) } }
        item {
            OutlinedButton(onClick = onNavigateToPackBrowser, modifier = Modifier.fillMaxWidth()) {
                SettingsButtonContent.browseOnlinePacksButton(this, L.wrap(currentComposer), 0)
            }
        }
        // A row per downloaded pack: its preview (and Apply there), and its details.
        items(downloadedPacks.value.size) { i ->
            val pack = downloadedPacks.value[i]
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(pack.name, Modifier.weight(1f))
                TextButton(onClick = { onPreviewPack(pack) }) { Text("Preview") }
                TextButton(onClick = { viewModel.selectPack(pack); onShowSelection() }) { Text("Details") }
            }
        }
        // "Sync Now" runs the daily sync once; it waits while that work is queued or running.
        item {
            OutlinedButton(onClick = viewModel::syncNow, enabled = manualSyncRunning != true, modifier = Modifier.fillMaxWidth()) {
                SettingsButtonContent.syncNowButton(this, L.wrap(currentComposer), 0)
            }
        }
        item {
            OutlinedButton(onClick = onShowPicker, modifier = Modifier.fillMaxWidth()) { Text("Set Manual Time") }
        }
        item {
            OutlinedButton(onClick = onReset, modifier = Modifier.fillMaxWidth()) { Text("Reset Settings") }
        }
        // "Clear All Data": the default sound for every quarter, no face image, no dim.
        item {
            OutlinedButton(onClick = { viewModel.viewModelScope.launch { viewModel.clearAllData() } }, modifier = Modifier.fillMaxWidth()) { Text("Clear All Data") }
        }
        // About & Legal: "About Chime Clock" opens the privacy policy page.
        item { SettingsItemContent(context, privacyPageFailed, 3)() }
        item {
            OutlinedButton(onClick = onShowHelp, modifier = Modifier.fillMaxWidth()) { Text("Help") }
        }
    }
    // When no app can open that page, the privacy statement shows here instead.
    if (privacyPageFailed.value) {
        AlertDialog(
            onDismissRequest = { privacyPageFailed.value = false },
            confirmButton = {
                TextButton(onClick = { privacyPageFailed.value = false }) {
                    SettingsButtonContent.closeButton(this, L.wrap(currentComposer), 0)
                }
            },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    SettingsButtonContent.privacyPolicyItem(this, L.wrap(currentComposer), 0)
                }
            },
        )
    }
    // A numeral tile writes its slot number here; its dialog shows until a slot is saved or it closes.
    (slotState.getValue() as? Int)?.let { n ->
        showBroadcastHost(numerals.find { it.slotIndex == n } ?: NumeralSlot(n), SettingsActionHandler(viewModel, slotState.real, 1)) { slotState.setValue(null) }
    }
    // The crop dialog: Upload stores the circular face (SettingsActionHandler kind 0 clears the image), Done closes.
    faceImageState.value?.let { image ->
        val crop = remember(image) { listOf(mutableFloatStateOf(1f), mutableFloatStateOf(0f), mutableFloatStateOf(0f)) }
        val busy = remember { mutableStateOf(false) }
        val onSaved = remember { SettingsActionHandler(viewModel, faceImageState, 0) }
        Dialog(onDismissRequest = { faceImageState.value = null }) {
            ClockFaceContent(crop[0], crop[1], crop[2], image, { faceImageState.value = null }, scope, context, onSaved, busy, 1).content()
        }
    }
    if (connectState.getValue() == true) {
        val close = { connectState.setValue(false); joinState.setValue(false) }
        VerificationDialog(
            { code, deviceName ->
                joinState.setValue(true)
                JoinAction(viewModel, joinState, 1)(code, deviceName)
            },
            close,
            close,
            joinState.getValue() == true,
            joinState.getValue() as? String,
        )
    }
}
