/*
 * Builds the settings screen as lazy-list content: invoked with a LazyListScope, it adds an
 * optional update banner, then one item per settings section in a fixed order. The constructor
 * gathers the mutable states, callbacks, context and view model that the sections need. The same
 * state objects go to several sections; pageState and themeState, for example, reach many items,
 * which ties otherwise separate items to shared values. The class only wires existing composables
 * to these values and keeps no state of its own.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import j3.AppConfig
import app.ui.VersionBanner
import app.broadcast.ui.SettingsSlotRenderer
import app.ui.SettingsItemContent
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

class SettingsScreenContent(
    private val versionState: MutableState<AppConfig?>,
    private val slotsState: MutableState<Any?>,
    private val themeState: MutableState<Any?>,
    private val clockStyleState: MutableState<Any?>,
    private val alarmState: MutableState<Any?>,
    private val sizeState: MutableState<Any?>,
    private val colorState: MutableState<Any?>,
    private val fontState: MutableState<Any?>,
    private val timeState: MutableState<Any?>,
    private val dateState: MutableState<Any?>,
    // Accepted but not used by the list content.
    persistentNotifState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val secondsState: MutableState<Any?>,
    private val pivotState: MutableState<Any?>,
    private val hourState: MutableState<Any?>,
    private val minuteState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val callbackA: () -> Unit,
    private val callbackB: () -> Unit,
    private val context: Context,
    private val watchScreenshotsState: c.f_2,
    private val viewModel: SettingsViewModel
) : (Any?) -> Any? {

    /**
     * The argument must be a LazyListScope, or the cast throws; items appear in the order they are
     * added, and Unit is the only result.
     */
    override fun invoke(value: Any?): Any? {
        val scope = value as LazyListScope
        val config = versionState.value
        // The update banner is shown only when another version is reported.
        if (config != null && config.latestVersion != "2.0.0") {
            scope.item {
                VersionBanner(config, context)
            }
        }
        scope.item {
            // slotsState and themeState also go to ClockFaceSection and SettingsSectionContent
            // further down, so those items see the same state objects.
            SettingsContentLambda(slotsState, viewModel, themeState, clockStyleState)
        }
        scope.item {
            // ReliabilityAppearanceSection is built as a function value with alarmState and the
            // fixed argument 1, then applied to this item's scope.
            ReliabilityAppearanceSection(viewModel, alarmState, 1)(this)
        }
        scope.item {
            QuarterChimeEngineItem(viewModel, context, sizeState, colorState, fontState, timeState, dateState)
        }
        scope.item {
            SettingsSlotRenderer(callbackA)
        }
        scope.item {
            PageSettingsSection(viewModel, pageState)
        }
        scope.item {
            ClockFaceSection(slotsState, viewModel, context, pageState, themeState, watchScreenshotsState)
        }
        scope.item {
            SettingsSectionContent(themeState, viewModel, pageState)
        }
        scope.item {
            SecondsSettingsSection(viewModel, pageState, secondsState)
        }
        scope.item {
            HandSettingsSection(viewModel, pageState, pivotState, hourState)
        }
        scope.item {
            VersionSettingsSection(viewModel, themeState, pageState, versionState)
        }
        scope.item {
            SyncSectionContent(callbackB, versionState, themeState, viewModel, pageState, minuteState)
        }
        scope.item {
            SettingsItemContent(context, nameState)
        }
        // The footer is always last and takes none of the shared states.
        scope.item { SettingsFooter() }
        return Unit
    }
}
