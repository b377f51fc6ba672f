/*
 * Lays out the settings screen inside a scaffold's content slot. The class holds every state
 * holder and callback the screen needs. Each invoke places them in a lazy column and hands them to
 * SettingsScreenContent. Each screen section reads its own MutableState; this class only forwards
 * them and keeps no state of its own.
 */
package app.settings.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import j3.AppConfig
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Scaffold body: the settings sections in a padded lazy column.
 */
class SettingsScreenBody(
    private val screenState: MutableState<AppConfig?>,
    private val context: Context,
    private val chimeState: MutableState<Any?>,
    private val clockState: MutableState<Any?>,
    private val viewModel: SettingsViewModel,
    private val themeState: MutableState<Any?>,
    private val soundState: MutableState<Any?>,
    private val onBackClick: () -> Unit,
    private val tenantSettingsState: MutableState<Any?>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val faceState: MutableState<Any?>,
    private val onResetClick: () -> Unit,
    private val tenantState: MutableState<Any?>,
    private val scheduleState: MutableState<Any?>,
    private val quietHoursState: MutableState<Any?>,
    private val volumeState: MutableState<Any?>,
    private val displayState: MutableState<Any?>,
    private val brightnessState: MutableState<Any?>,
    private val alarmState: MutableState<Any?>,
    private val previewState: MutableState<Any?>,
    private val syncState: MutableState<Any?>,
    private val permissionState: MutableState<Any?>
) {
    /**
     * Takes the scaffold's inner padding, so it must be called from the scaffold content lambda
     * that supplies it.
     */
    @Composable
operator fun invoke(paddingValues: PaddingValues) {
    // The padding is applied twice: first the scaffold insets, then 16 dp on each side. spacedBy
    // puts 16 dp between consecutive items and none before the first or after the last.
    LazyColumn(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(
                                        paddingValues,
                                    )
                                    .padding(
                                        horizontal = 16.dp,
                                    ),
                            verticalArrangement =
                                Arrangement
                                    .spacedBy(
                                        16.dp,
                                    ),
                        ) {
                            // The arguments are positional and in a different order from this
                            // constructor, and most are MutableState<Any?>. Swapping two of them
                            // would still compile, so any edit must follow SettingsScreenContent's
                            // parameter order. A new instance is built on each run of this block
                            // and applied to the LazyListScope receiver (this) so it can add
                            // items.
                            SettingsScreenContent(
                                screenState,
                                chimeState,
                                clockState,
                                scheduleState,
                                quietHoursState,
                                themeState,
                                soundState,
                                volumeState,
                                displayState,
                                brightnessState,
                                alarmState,
                                tenantSettingsState,
                                previewState,
                                faceState,
                                syncState,
                                tenantState,
                                permissionState,
                                onBackClick,
                                onResetClick,
                                context,
                                imagePickerLauncher,
                                viewModel,
                            )(this)
                        }
}
}
