/*
 * Builds the pack browser screen. PackBrowserScreen collects the view model's message, icon packs,
 * sound packs, preview id and downloading id as Compose state. It hands them to
 * PackBrowserScreenContent together with a remembered tab index and snackbar host, while a
 * LaunchedEffect shows each non-null message once. Alongside it are a top bar and tabs that call
 * MessageScreenComposable directly with the wrapped composer, an icon pack list whose rows go
 * through IndexedItemContent variant 0, a card body that chooses a spinner or one of three
 * buttons, and a sound pack list built by packListItems.
 */
package app.browse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broadcast.ui.MessageScreenComposable
import app.ui.packListItems
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import j3.OnlineIconPack
import model.OnlineSoundPack

/**
 * The pack_browser route: the view model's lists and states into PackBrowserScreenContent, and
 * its status message into the snackbar.
 */
@Composable
fun PackBrowserScreen(viewModel: PackBrowserViewModel, onNavigateBack: () -> Unit) {
    // Starts on tab 0, survives recomposition and is passed on as a MutableIntState.
    val selectedTabState = remember { mutableIntStateOf(0) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Reading .value here recomposes this screen on every new message and keys the effect below.
    val message = viewModel.statusMessage.collectAsState().value
    // PackPreviewSuspendLambda's steps: show the message in the snackbar, then clear it.
    LaunchedEffect(message) {
        if (message != null) {
            snackbarHostState.showSnackbar(message)
            // Clearing to null restarts the effect with a null key, which does nothing, so a later
            // identical message is shown again; a new message arriving while the snackbar is up
            // cancels this effect before the clear and shows the new one.
            viewModel.statusMessage.value = null
        }
    }
    PackBrowserScreenContent(
        viewModel,
        selectedTabState,
        viewModel.iconPacks.collectAsState(),
        viewModel.soundPacks.collectAsState(),
        viewModel.previewSoundId.collectAsState(),
        viewModel.downloadingPackId.collectAsState(),
        onNavigateBack,
        snackbarHostState
    )
}

/** Top bar: MessageScreenComposable mode 1 (title, Back, refresh). */
@Composable
fun PackBrowserTopBar(viewModel: PackBrowserViewModel, onNavigateBack: () -> Unit) {
    // Keyed on onNavigateBack, so a new callback gets a new wrapper; the wrapper returns Unit as
    // Any?.
    val onBack = remember(onNavigateBack) { object : () -> Any? { override fun invoke(): Any? = onNavigateBack() } }
    // Created once with a null value and passed as the mode 1 state.
    val state = remember { L.f0_2(mutableStateOf(null)) }
    MessageScreenComposable(onBack, viewModel, state, 1).invoke(L.wrap(currentComposer), 0)
}

/** The two tabs: MessageScreenComposable mode 2, each label reading its list's size. */
@Composable
fun PackBrowserTabs(
    selectedTabState: MutableIntState,
    packsState: State<List<OnlineIconPack>>,
    soundPacksState: State<List<OnlineSoundPack>>
) {
    val iconLabel = remember { L.f0_2(mutableStateOf(null)) }
    val soundLabel = remember { L.f0_2(mutableStateOf(null)) }
    // Written on every recomposition, so the labels follow the lists: 3 icon packs read "Icon
    // Packs (3)".
    iconLabel.setValue("Icon Packs (${packsState.value.size})")
    soundLabel.setValue("Sound Packs (${soundPacksState.value.size})")
    MessageScreenComposable(L.j0_2(selectedTabState), iconLabel, soundLabel).invoke(L.wrap(currentComposer), 0)
}

/** The icon pack list, keyed by pack id. */
@Composable
fun PackListItemEmpty(
    packs: List<OnlineIconPack>,
    downloadingPackId: Long?,
    onDownload: (Long) -> Unit,
    onApply: (Long) -> Unit
) {
    // Pack ids key the rows, so they must be unique within packs; each row passes
    // downloadingPackId as extra and casts ids back to Long for the callbacks.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each card is IndexedItemContent's pack row, its content IconPackCardContent (IconPackItemContent).
        items(packs.size, key = { packs[it].packId }) { index ->
            IndexedItemContent(packs, downloadingPackId, { id: Any? -> onDownload(id as Long) }, { id: Any? -> onApply(id as Long) }, 0)
                .invoke(this, index, L.wrap(currentComposer), 0)
        }
    }
}

/**
 * One icon pack: its name, then a spinner while it downloads, else Download Pack,
 * Apply to Clock or Re-Apply (browse/ui/ButtonContent's labels).
 */
@Composable
fun IconPackCardContent(
    pack: OnlineIconPack,
    downloadingPackId: Long?,
    onDownload: (Long) -> Unit,
    onApply: (Long) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = pack.name, style = MaterialTheme.typography.titleMedium)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // ButtonContent reads no scope: the RowScope stand-in t.s0_2 goes in its place.
            if (downloadingPackId == pack.packId) {
                // The spinner check comes first: pack 5 shows the spinner while downloadingPackId
                // is 5, even if it is already downloaded or applied.
                CircularProgressIndicator(modifier = Modifier.size(36.dp), strokeWidth = 3.dp)
            } else if (!pack.isDownloaded) {
                Button(onClick = { onDownload(pack.packId) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.DOWNLOAD_PACK(t.s0_2, L.wrap(currentComposer), 0)
                }
            } else if (!pack.isApplied) {
                // Apply to Clock and Re-Apply both call onApply; they differ only in button type
                // and label.
                Button(onClick = { onApply(pack.packId) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.APPLY_TO_CLOCK(t.s0_2, L.wrap(currentComposer), 0)
                }
            } else {
                OutlinedButton(onClick = { onApply(pack.packId) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.REAPPLY_PACK(t.s0_2, L.wrap(currentComposer), 0)
                }
            }
        }
    }
}

/** The sound pack list (packListItems), with the previewing sound and the downloading pack. */
@Composable
fun PackListItemFull(
    packs: List<OnlineSoundPack>,
    previewingSoundId: Long?,
    downloadingPackId: Long?,
    onDownload: (Long) -> Unit,
    onApply: (Long) -> Unit,
    onPreview: (RemoteSoundEntity) -> Unit,
    onStopPreview: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // onStopPreview is passed before onPreview, unlike the order of this function's
        // parameters.
        packListItems(packs, previewingSoundId, onStopPreview, onPreview, downloadingPackId, onDownload, onApply)
    }
}
