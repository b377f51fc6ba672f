/*
 * Builds the reliability and appearance parts of a settings screen, choosing the part by the
 * integer mode given at construction. Mode 1 and any value other than 0, 1 or 2 draw a titled
 * SettingsSectionCard and fill it with a second instance of this class in mode 0 or 2, so the
 * nesting stops after one level. Mode 0 shows a checklist row whose button hands the shared
 * uiState to a SettingsLaunchAction. Mode 2 reads that same state as ClockSettings to draw toggles
 * and theme chips. Each click callback is wrapped in remember keyed on the view model, so it is
 * rebuilt only when the view model instance changes.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.broadcast.ui2.SettingsSectionCard
import app.broadcast.ui2.SettingsToggleRow
import j3.ClockSettings as SettingsUiState
import j3.ThemeMode
import com.zalmevio.chimeclock.R
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Settings screen content pieces.
 * Mode 0: reliability card body, 1: reliability section item,
 * 2: appearance card body, other: appearance section item.
 */
class ReliabilityAppearanceSection(
    private val viewModel: SettingsViewModel,
    private val uiState: MutableState<Any?>,
    private val mode: Int
) {
    /**
     * The scope argument is not read here; the nested calls pass the card's content receiver as
     * it.
     */
    @Composable
    operator fun invoke(
        scope: Any?
    ) {
        // Example: mode 1 renders the card titled "Chime Reliability & Device Health" with a mode
        // 0 body, while mode 5 or -1 falls to else and renders the appearance card with a mode 2
        // body.
        when (mode) {
            0 -> {
                ChimeReliabilityContent(viewModel)
            }

            1 -> {
                SettingsSectionCard(title = "Chime Reliability & Device Health") {
                    // The inner instance gets the same viewModel and uiState, so the body reads
                    // and writes the state this outer card was given.
                    ReliabilityAppearanceSection(viewModel, uiState, 0)(this)
                }
            }

            2 -> {
                AppearanceContent(viewModel, uiState)
            }

            else -> {
                SettingsSectionCard(title = stringResource(R.string.settings_appearance)) {
                    ReliabilityAppearanceSection(viewModel, uiState, 2)(this)
                }
            }
        }
    }

    @Composable
    private fun AppearanceContent(
        viewModel: SettingsViewModel,
        uiState: MutableState<Any?>
    ) {
        // Precondition: for mode 2 and the else branch, uiState must hold a ClockSettings when
        // this composes, because any other value, including null, makes the cast throw.
        val ui = uiState.value as SettingsUiState
        // Each toggle shows its current field from ui and passes a handler built with a numeric
        // code, 12, 13 or 14 for the three rows in order.
        SettingsToggleRow(
            title = stringResource(R.string.settings_show_second_hand),
            desc = "Display the sweeping or ticking second hand",
            checked = ui.showSecondHand,
            onCheckedChange = remember(
                viewModel,
                {
                    SettingsToggleHandler(viewModel, 12)
                }
            )
        )
        HorizontalDivider(
            Modifier.padding(vertical = 8.dp)
        )
        SettingsToggleRow(
            title = stringResource(R.string.settings_smooth_sweep),
            desc = "Smooth 60 FPS sweep vs classic 1-second ticks",
            checked = ui.isSmoothMovement,
            onCheckedChange = remember(
                viewModel,
                {
                    SettingsToggleHandler(viewModel, 13)
                }
            )
        )
        HorizontalDivider(
            Modifier.padding(vertical = 8.dp)
        )
        SettingsToggleRow(
            title = stringResource(R.string.settings_time_format_24),
            desc = "Toggle between 12-hour AM/PM and 24-hour digital clock",
            checked = ui.is24HourFormat,
            onCheckedChange = remember(
                viewModel,
                {
                    SettingsToggleHandler(viewModel, 14)
                }
            )
        )
        HorizontalDivider(
            Modifier.padding(vertical = 8.dp)
        )
        Text(
            text = stringResource(R.string.settings_theme),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A chip is selected only when ui.themeMode equals its own ThemeMode, so at most one
            // of the three is highlighted; their click actions carry the codes 9, 10 and 11.
            FilterChip(
                selected = ui.themeMode == ThemeMode.SYSTEM,
                onClick = remember(
                    viewModel,
                    {
                        SettingsClickAction(viewModel, 9)
                    }
                ),
                label = { Text(stringResource(R.string.settings_theme_system)) }
            )
            FilterChip(
                selected = ui.themeMode == ThemeMode.LIGHT,
                onClick = remember(
                    viewModel,
                    {
                        SettingsClickAction(viewModel, 10)
                    }
                ),
                label = { Text(stringResource(R.string.settings_theme_light)) }
            )
            FilterChip(
                selected = ui.themeMode == ThemeMode.DARK,
                onClick = remember(
                    viewModel,
                    {
                        SettingsClickAction(viewModel, 11)
                    }
                ),
                label = { Text(stringResource(R.string.settings_theme_dark)) }
            )
        }
    }

    @Composable
    private fun ChimeReliabilityContent(viewModel: SettingsViewModel) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width is left after the 10 dp spacer and
            // the button are measured, so long text wraps instead of pushing the button out of the
            // row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = "Fix My Chimes Checklist",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "Verify exact alarm, battery optimization, and OEM background settings.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(
                Modifier.width(10.dp)
            )
            // With mode 0 the action launches loadCustomSounds in viewModelScope and then sets
            // uiState.value to true at once, because launch returns without waiting for the load
            // to finish.
            Button(
                onClick = remember(
                    viewModel,
                    {
                        SettingsLaunchAction(viewModel, uiState, 0)
                    }
                ),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Check")
            }
        }
    }
}
