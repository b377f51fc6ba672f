package screens

import L.f0_2
import L.unwrap
import L.wrap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.broadcast.ui.BroadcastScreenContent
import app.chime.devcontrols.DevControlButtons
import app.chime.prefs.TenantSettings
import app.clock.screen.ComposeSlotContent
import app.clock.screen.MessagesBadgeContent
import j3.AppConfig

/**
 * Top bar of the clock screen (compiled-form slot content): the organisation's name, a warning that
 * leads to the reliability guide while exact alarms are not allowed, the messages button with the
 * unread count, the developer controls and settings; below it the update notice when the server
 * requires a newer app.
 */
class ClockTopBar(
    private val unreadCount: State<Any?>,
    private val onNavigateToInfo: () -> Any?,
    private val onNavigateToGuide: () -> Any?,
    private val onNavigateToSettings: () -> Any?,
    private val tenantState: State<Any?>,
    private val configState: State<Any?>,
    private val exactAlarmState: f0_2,
) : (Any?, Any?) -> Any? {
    /**
     * Each composition reads tenantState.value and casts it to a non-null TenantSettings, so a
     * null tenant throws. The wrapping lambdas adapt the Any?-returning callbacks to the Unit
     * callbacks the content expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        ClockTopBarContent(
            unreadCount, { onNavigateToInfo() }, { onNavigateToGuide() }, { onNavigateToSettings() },
            tenantState.value as TenantSettings, configState, exactAlarmState.real as MutableState<Boolean>
        )
    }

    /**
     * Calls the composable lambda through its two-argument form: the unwrapped composer and the
     * change flags. A changed value that is not an Int fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Any?).invoke(unwrap(composer), changed as Int)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClockTopBarContent(
    unreadCount: State<Any?>,
    onNavigateToInfo: () -> Unit,
    onNavigateToGuide: () -> Unit,
    onNavigateToSettings: () -> Unit,
    tenant: TenantSettings,
    configState: State<Any?>,
    exactAlarmState: MutableState<Boolean>,
) {
    // Remembered within this composition only, so the developer dialog starts closed each time the
    // bar enters the composition again.
    var showDevControls by remember { mutableStateOf(false) }
    Column {
        TopAppBar(
            title = { Text(tenant.tenantName ?: "Chime Clock") },
            actions = {
                if (!exactAlarmState.value) {
                    // The warning button only appears while exactAlarmState holds false. Once it
                    // turns true, the button leaves on the next recomposition.
                    IconButton(onClick = onNavigateToGuide) {
                        Icon(Icons.Filled.Warning, "Chime reliability", tint = MaterialTheme.colorScheme.error)
                    }
                }
                if (tenant.featureBroadcastInbox) {
                    // The messages button, with its unread badge, is shown only when the tenant
                    // enables the broadcast inbox.
                    IconButton(onClick = onNavigateToInfo) {
                        BadgedBox(badge = { ComposeSlotContent(unreadCount, 1)(this) }, content = MessagesBadgeContent)
                    }
                }
                IconButton(onClick = { showDevControls = true }) {
                    // Opens the developer dialog by flipping the local flag, without navigating
                    // anywhere.
                    Icon(Icons.Filled.Build, "Developer controls")
                }
                IconButton(onClick = onNavigateToSettings) {
                    Icon(Icons.Filled.Settings, "Settings")
                }
            },
        )
        // Comparing with true hides the notice both while the config is still null and when no
        // update is required.
        if ((configState.value as AppConfig?)?.isUpdateRequired == true) {
            Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.errorContainer) {
                // The notice fills the full width on the error container colour, directly under
                // the bar.
                ComposeSlotContent(configState, 2)(Unit)
            }
        }
    }
    // The dialog is composed only while the flag is set. Clearing it through close removes the
    // dialog on the next recomposition.
    if (showDevControls) {
        val context = LocalContext.current
        // Remembered so the dismiss request, the Close button and the content all share one lambda
        // instance across recompositions.
        val close = remember { { showDevControls = false } }
        // The dialog content receives the same close lambda as the buttons, along with the current
        // Android context.
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close, content = DevControlButtons.closeButton) },
            title = { Text("Developer Controls") },
            text = { BroadcastScreenContent(context, close).invoke(wrap(currentComposer), 0) },
        )
    }
}
