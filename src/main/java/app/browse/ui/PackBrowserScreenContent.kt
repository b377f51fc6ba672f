/*
 * Lays out the pack browser as a scaffold with a top bar, a snackbar host and a tab row, and below
 * the tabs the icon pack or sound pack list chosen by the selected tab index. The state objects
 * are read inside the composables, so the screen recomposes when any of them changes. User actions
 * in the lists go back to the view model's download, apply and preview methods. A second
 * composable builds the top bar's action buttons from UI state.
 */
package app.browse.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.clock.state.ClockUiState
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import j3.OnlineIconPack
import model.OnlineSoundPack

/**
 * Content of the pack browser screen: a tab row over the icon pack or sound pack list.
 */
@Composable
fun PackBrowserScreenContent(
    viewModel: PackBrowserViewModel,
    selectedTabState: MutableIntState,
    packsState: State<List<OnlineIconPack>>,
    soundPacksState: State<List<OnlineSoundPack>>,
    selectedPackIdState: State<Long?>,
    downloadingPackIdState: State<Long?>,
    onNavigateBack: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The scaffold's padding values go to the column, so the tabs and the list sit below the top
    // bar instead of under it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { PackBrowserTopBar(viewModel, onNavigateBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            TabRow(
                selectedTabIndex = selectedTabState.intValue,
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            ) {
                // PackBrowserTabs gets the mutable tab state and both lists, while the row itself
                // only reads the index.
                PackBrowserTabs(selectedTabState, packsState, soundPacksState)
            }
            // Tab 0 shows the icon packs, any other tab the sound packs
            if (selectedTabState.intValue == 0) {
                // The icon pack list gets the downloading id and no preview callbacks.
                PackListItemEmpty(
                    packsState.value,
                    downloadingPackIdState.value,
                    { viewModel.downloadIconPack(it) },
                    { viewModel.applyIconPack(it) }
                )
            } else {
                // Sound packs also take the selected id and callbacks that start and stop a
                // preview.
                PackListItemFull(
                    soundPacksState.value,
                    selectedPackIdState.value,
                    downloadingPackIdState.value,
                    { viewModel.downloadSoundPack(it) },
                    { viewModel.applySoundPack(it) },
                    { viewModel.previewSoundPack(it) },
                    { viewModel.stopPreview() }
                )
            }
        }
    }
}

/**
 * Actions of the top app bar.
 */
@Composable
fun RowScope.PackBrowserTopBarActions(
    onItemAction: () -> Unit,
    onRefresh: () -> Unit,
    onSettings: () -> Unit,
    uiState: State<ClockUiState>,
    labelState: State<String>,
    isRefreshingState: State<Boolean>
) {
    // The item action button appears only when there is an active item and the action is enabled,
    // and its text comes from labelState.
    if (uiState.value.activeItem != null && uiState.value.actionEnabled) {
        IconButton(onClick = onItemAction) {
            Text(labelState.value)
        }
    }
    // The refresh button is hidden while a refresh runs, so it cannot be pressed again until
    // isRefreshingState turns false.
    if (!isRefreshingState.value) {
        IconButton(onClick = onRefresh) {
            Icon(Icons.Default.Refresh, contentDescription = null)
        }
    }
    // Settings is shown in every state.
    IconButton(onClick = onSettings) {
        Icon(Icons.Default.Settings, contentDescription = null)
    }
}
