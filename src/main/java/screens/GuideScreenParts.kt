/*
 * Function objects that draw parts of the battery guide screen and the guide and info cards, and
 * that write results back into state. Each drawing class keeps its inputs as fields; when invoked
 * with a composer, it hands a composable lambda to compose, which calls that lambda with the
 * unwrapped composer and an Int of changed flags. GuideResumeEffect builds a PermissionObserver
 * over three f0_2 states (background allowed, autostart hint, permission granted), the same three
 * kinds GuideListContent passes to guideListItems. PermissionResultCallback writes the launcher's
 * answer into a state. The two restart classes redraw by calling the ChimeUtils composables again
 * with their held arguments.
 */
package screens

import L.f0_2
import L.unwrap
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.chime.util.ChimeUtils
import app.icon.OemGuidance
import app.ui.PermissionObserver
import app.ui.guideListItems
import kotlin.coroutines.Continuation

/** Runs a clean composable with the composer compiled-form code hands over. */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? =
    (content as (Composer, Int) -> Any?).invoke(unwrap(composer), changed as Int)

/** The battery screen's top bar: its title and Back. */
class BackTopBar(private val onNavigateBack: () -> Any?, @Suppress("unused") private val kind: Int) : (Any?, Any?) -> Any? {
    // The incoming changed value goes straight to compose, which casts it to Int, so a non-Int
    // argument throws ClassCastException. The opt-in is needed because TopAppBar is experimental
    // in Material 3.
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Any?, changed: Any?): Any? = compose(composer, changed) {
        // The result of onNavigateBack is discarded; the click only triggers it.
        TopAppBar(
            title = { Text("Battery & Reliability") },
            navigationIcon = {
                IconButton(onClick = { onNavigateBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            }
        )
    }
}

/**
 * The battery screen's Scaffold content: guideListItems in a list (exact alarm from the
 * autostart-hint state, battery from the background-allowed state, notifications from the
 * permission state), the device's maker picked out among the OEM guides.
 */
class GuideListContent(
    private val context: Context,
    private val launcher: c.f_2,
    private val guides: List<*>,
    private val autostartHintState: f0_2,
    private val backgroundAllowedState: f0_2,
    private val permissionGrantedState: f0_2,
    private val manufacturerName: String,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The first argument is the Scaffold's PaddingValues. The caller's changed flags are ignored,
     * and 0 is passed instead, so compose receives no change information. The suppression covers
     * the generic casts below. Those casts check only that the value is a List or a MutableState,
     * not the element or Boolean type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? = compose(composer, 0) {
        // The Scaffold insets are applied first, so the list clears the top bar. The 16 dp side
        // margin is added inside them, and items sit 12 dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding as PaddingValues).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The argument order follows guideListItems, not the constructor: autostart hint,
            // background allowed, launcher, permission granted, then maker name.
            guideListItems(
                guides as List<OemGuidance>, context,
                autostartHintState.real as MutableState<Boolean>,
                backgroundAllowedState.real as MutableState<Boolean>,
                launcher.real as ManagedActivityResultLauncher<String, Boolean>,
                permissionGrantedState.real as MutableState<Boolean>,
                manufacturerName
            )
        }
    }
}

/** The battery screen's effect: the permission states refresh once the screen has started. */
class GuideResumeEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val backgroundAllowedState: f0_2,
    private val autostartHintState: f0_2,
    private val permissionGrantedState: f0_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * scope is unused. completion is the continuation of the coroutine that runs this effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The states are given in PermissionObserver's order (background allowed, autostart hint,
        // permission granted), which differs from GuideListContent's. observe() suspends inside
        // the block.
        val block: suspend () -> Unit = {
            PermissionObserver(
                owner.lifecycle, context,
                backgroundAllowedState.real as MutableState<Boolean>,
                autostartHintState.real as MutableState<Boolean>,
                permissionGrantedState.real as MutableState<Boolean>
            ).observe()
        }
        // Calls the suspend block directly with the caller's continuation, so the observer runs in
        // that coroutine. The block's result, including a suspension signal, is returned
        // unchanged.
        return (block as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)
    }
}

/** The notification permission's result: whether it was granted. */
class PermissionResultCallback(private val state: f0_2, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(granted: Any?): Any? {
        // The launcher's result is stored as given, with no cast or null check.
        state.setValue(granted)
        // Returns Unit as the callback's result.
        return Unit
    }
}

/** Restart lambda of ChimeUtils.BackgroundGuideScreen: calls it again with the same arguments. */
class GuideScreenRestart(
    private val onNavigateBack: () -> Any?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val modifier: X.o_2,
) : (Any?, Any?) -> Any? {
    /**
     * The second argument is not used; only the composer matters for a redraw.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // Re-enters with the arguments held from the first call, in the callee's order: modifier
        // follows onNavigateBack. Bit 0 of changed is set before L.d_2.P, so 6 becomes 7 and 7
        // stays 7.
        ChimeUtils.BackgroundGuideScreen(onNavigateBack, modifier, composer as L.m_2, L.d_2.P(changed or 1))
        return Unit
    }
}

/** An OEM guide card's content: its title, numbered steps, and a button to its settings screen when it has one. */
class GuideCardContent(
    private val guide: OemGuidance,
    private val onClick: () -> Any?,
    private val isSelected: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The card's scope and changed flags are unused; compose receives 0.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(composer, 0) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The only visual difference for the selected guide is Bold instead of SemiBold.
            Text(
                text = guide.title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
            )
            // Steps are numbered from 1, so index 0 shows "1. …". An empty steps list shows only
            // the title.
            guide.steps.forEachIndexed { i, step ->
                Text(text = "${i + 1}. $step", style = MaterialTheme.typography.bodySmall)
            }
            // The button appears only when the guide has an autostart intent. The click runs the
            // caller's onClick, not the intent itself.
            if (guide.autoStartIntent != null) {
                TextButton(onClick = { onClick() }) { Text("Open Settings") }
            }
        }
    }
}

/** An info card's content: title and status (done or not), description, and the action while not done. */
class InfoCardContent(
    private val isDone: Boolean,
    private val description: String,
    private val doneText: String,
    private val actionText: String,
    private val onAction: () -> Any?,
    private val title: String,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * As in GuideCardContent, scope and changed are ignored.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = compose(composer, 0) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all width the status text leaves, pushing the status
                // to the row's end.
                Text(text = title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                // The caller supplies the same doneText in both states; only the colour switches,
                // to primary when done and error otherwise.
                Text(
                    text = doneText,
                    color = if (isDone) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Text(text = description, style = MaterialTheme.typography.bodySmall)
            // An empty actionText hides the button even while not done, so a card can be
            // informational only.
            if (!isDone && actionText.isNotEmpty()) {
                Button(onClick = { onAction() }) { Text(actionText) }
            }
        }
    }
}

/** Restart lambda of ChimeUtils.InfoCard. */
class InfoCardRestart(
    private val title: String,
    private val isDone: Boolean,
    private val description: String,
    private val doneText: String,
    private val actionText: String,
    private val onAction: () -> Any?,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // Arguments keep the constructor's order. As in GuideScreenRestart, changed gets bit 0 set
        // before L.d_2.P.
        ChimeUtils.InfoCard(title, isDone, description, doneText, actionText, onAction, composer as L.m_2, L.d_2.P(changed or 1))
        return Unit
    }
}
