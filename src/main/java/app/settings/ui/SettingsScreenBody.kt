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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import j3.ClockSettings
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Scaffold body: the settings sections in a padded lazy column.
 */
class SettingsScreenBody(
    private val screenState: State<ClockSettings>,
    private val context: Context,
    private val chimeState: State<ClockSettings>,
    private val clockState: State<ClockSettings>,
    private val viewModel: SettingsViewModel,
    private val themeState: State<ClockSettings>,
    private val soundState: State<ClockSettings>,
    private val onBackClick: () -> Unit,
    private val tenantSettingsState: State<ClockSettings>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val faceState: State<ClockSettings>,
    private val onResetClick: () -> Unit,
    private val tenantState: State<ClockSettings>,
    private val scheduleState: State<ClockSettings>,
    private val quietHoursState: State<ClockSettings>,
    private val volumeState: State<ClockSettings>,
    private val displayState: State<ClockSettings>,
    private val brightnessState: State<ClockSettings>,
    private val alarmState: State<ClockSettings>,
    private val previewState: State<ClockSettings>,
    private val syncState: State<ClockSettings>,
    private val permissionState: State<ClockSettings>
) {
    @Composable
operator fun invoke(paddingValues: PaddingValues) {
    // The scaffold padding is applied first and the 16dp horizontal margin is added inside it, so
    // content clears the bars and also keeps side margins. Sections are spaced 16dp apart.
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
                            // Arguments are passed by position, in an order different from this
                            // class's fields. They must follow SettingsScreenContent's own
                            // parameter order. It is invoked with this LazyListScope as receiver
                            // so it can add the list items.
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
