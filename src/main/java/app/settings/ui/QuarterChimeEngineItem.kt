/*
 * Draws the quarter chime settings card from the ChimeConfig in settingsState: the master switch
 * is always shown, and every other control appears only while it is on. Controls never change the
 * config here; each passes its new value to a handler remembered on the view model, mostly
 * SettingsToggleHandler with a per-control code (3 master, 4, 6, 7, 8 quarters, 9 single sound, 10
 * volume, 11 silent mode, 5 duration). Sound rows use SoundSelectHandler and SoundPreviewHandler
 * with a row index, quiet hours uses SettingsActionHandler, and its edit button is a
 * StateSetAction on quietHoursState. The context is used only to resolve sounds.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.ChimeSoundResolver
import app.broadcast.ui2.QuarterToggle
import app.broadcast.ui2.SettingsSectionCard
import app.broadcast.ui2.SettingsToggleRow
import app.broadcast.ui2.SoundSelectorRow
import j3.ChimeConfig
import app.main.StateSetAction
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import java.util.Locale

/**
 * "Quarter Chime Engine" settings card: master switch, active quarters,
 * chime sounds, volume, silent mode, quiet hours and maximum play duration.
 */
@Composable
fun LazyItemScope.QuarterChimeEngineItem(
    viewModel: SettingsViewModel,
    context: Context,
    settingsState: MutableState<ChimeConfig>,
    selectedSoundState: MutableState<String>,
    secondarySoundState: MutableState<String>,
    tertiarySoundState: MutableState<String>,
    quietHoursState: MutableState<Any?>,
) {
    // The whole card body, master switch included, is the content lambda of SettingsSectionCard,
    // and the title is a literal rather than a string resource.
    SettingsSectionCard("Quarter Chime Engine") {
        // Only the master row reads this snapshot. The rows below read settingsState.value
        // directly, and both reads trigger recomposition when the state changes.
        val config = settingsState.value

        // Keyed on the view model only, so the same handler instance is reused while the config
        // changes; code 3 tells it this is the master switch.
        SettingsToggleRow(
            title = "Enable Quarter Chimes",
            desc = "Plays an audio chime every 15 minutes (:00, :15, :30, :45), even when app is closed",
            checked = config.isMasterEnabled,
            onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 3) },
        )

        // Everything below appears only while the master switch is on. Turning it off removes
        // these rows but leaves their stored values untouched.
        if (settingsState.value.isMasterEnabled) {
            // Every divider in this card uses the same 10 dp vertical padding, so the sections
            // stay evenly spaced.
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // ExtraBold sets this heading apart from the SemiBold volume and duration labels.
            Text(
                text = "Active Quarters",
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "Choose which 15-minute intervals chime",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            val rowModifier = Modifier.fillMaxWidth()
            // padding returns a new modifier, so rowModifier itself stays unpadded.
            val quartersRowModifier = rowModifier.padding(top = 8.dp)
            // SpaceBetween spreads the four toggles over the full width, with :00 at the left edge
            // and :45 at the right.
            Row(
                modifier = quartersRowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each quarter reads its own flag and has its own code: 4 for :00, then 6, 7 and
                // 8. Code 5 belongs to the duration slider, so the quarter codes are not
                // consecutive.
                QuarterToggle(
                    name = ":00 (Hour)",
                    enabled = settingsState.value.quarter00Enabled,
                    onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 4) },
                )
                QuarterToggle(
                    name = ":15",
                    enabled = settingsState.value.quarter15Enabled,
                    onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 6) },
                )
                QuarterToggle(
                    name = ":30",
                    enabled = settingsState.value.quarter30Enabled,
                    onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 7) },
                )
                QuarterToggle(
                    name = ":45",
                    enabled = settingsState.value.quarter45Enabled,
                    onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 8) },
                )
            }

            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // Code 9 flips the mode that chooses between one sound row and four per-quarter rows
            // below; the branch is picked again on the next recomposition.
            SettingsToggleRow(
                title = "Same Sound for All Quarters",
                desc = "Use one chime for all intervals or customize each quarter",
                checked = settingsState.value.singleSoundForAll,
                onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 9) },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The single-sound branch reads only soundFor00, so soundFor15, soundFor30 and
            // soundFor45 stay stored but are not shown while it is on.
            if (settingsState.value.singleSoundForAll) {
                // In single-sound mode the :00 sound stands for every quarter. Index 0 here
                // differs from index 1 on the separate :00 row, even when both show the same
                // sound.
                val sound = ChimeSoundResolver.resolve(context, settingsState.value.soundFor00)
                // Selection is decided by id alone, so two entries with the same id both show as
                // selected.
                val isSelected = selectedSoundState.value == sound.key
                // onPreview is remembered with no key, so one handler is kept for this row's
                // lifetime even when the sound changes; it takes the two extra sound states and
                // the row index, not the sound.
                SoundSelectorRow(
                    label = "Chime Sound",
                    subtitle = sound.displayName,
                    isSelected = isSelected,
                    onSelect = remember(viewModel, sound) {
                        // Keyed on the resolved sound as well as the view model, so picking a
                        // different sound builds a new handler; keyed on the view model alone, the
                        // callback would keep selecting the first sound it saw.
                        SoundSelectHandler(viewModel, sound, 0)
                    },
                    onPreview = remember { SoundPreviewHandler(secondarySoundState, tertiarySoundState, 0) },
                )
            } else {
                // Each recomposition of this branch resolves all four quarter sounds, one per
                // config field.
                val sound = ChimeSoundResolver.resolve(context, settingsState.value.soundFor00)
                val sound15 =
                    ChimeSoundResolver.resolve(context, settingsState.value.soundFor15)
                val sound30 =
                    ChimeSoundResolver.resolve(context, settingsState.value.soundFor30)
                val sound45 =
                    ChimeSoundResolver.resolve(context, settingsState.value.soundFor45)

                // Row indices here run 1 to 4 in quarter order, and each row passes its index to
                // both its select and preview handlers.
                SoundSelectorRow(
                    label = ":00 Hour Chime",
                    subtitle = sound.displayName,
                    isSelected = selectedSoundState.value == sound.key,
                    onSelect = remember(viewModel, sound) {
                        SoundSelectHandler(viewModel, sound, 1)
                    },
                    onPreview = remember { SoundPreviewHandler(secondarySoundState, tertiarySoundState, 1) },
                )
                // Each row compares selectedSoundState with its own resolved key, so the highlight
                // moves to whichever quarter holds the selected sound.
                SoundSelectorRow(
                    label = ":15 Quarter Past",
                    subtitle = sound15.displayName,
                    isSelected = selectedSoundState.value == sound15.key,
                    onSelect = remember(viewModel, sound15) {
                        SoundSelectHandler(viewModel, sound15, 2)
                    },
                    onPreview = remember { SoundPreviewHandler(secondarySoundState, tertiarySoundState, 2) },
                )
                SoundSelectorRow(
                    label = ":30 Half Past",
                    subtitle = sound30.displayName,
                    isSelected = selectedSoundState.value == sound30.key,
                    onSelect = remember(viewModel, sound30) {
                        SoundSelectHandler(viewModel, sound30, 3)
                    },
                    onPreview = remember { SoundPreviewHandler(secondarySoundState, tertiarySoundState, 3) },
                )
                SoundSelectorRow(
                    label = ":45 Quarter To",
                    subtitle = sound45.displayName,
                    isSelected = selectedSoundState.value == sound45.key,
                    onSelect = remember(viewModel, sound45) {
                        SoundSelectHandler(viewModel, sound45, 4)
                    },
                    onPreview = remember { SoundPreviewHandler(secondarySoundState, tertiarySoundState, 4) },
                )
            }

            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // Volume is stored as a fraction and shown truncated, e.g. 0.5 shows 50% and 0.999
            // shows 99%.
            Text(
                text = "Chime Volume: ${(settingsState.value.volume * 100).toInt()}%",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )

            val volume = settingsState.value.volume

            // The slider cannot go below 0.05, so the lowest volume it can set shows as 5%; each
            // drag value goes to the handler with code 10.
            Slider(
                value = volume,
                onValueChange = remember(viewModel) { SettingsToggleHandler(viewModel, 10) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0.05f..1.0f,
            )

            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            SettingsToggleRow(
                title = "Respect Silent / Vibrate Mode",
                desc = "Mute chimes automatically when the phone is on silent or vibrate",
                checked = settingsState.value.respectSilentMode,
                onCheckedChange = remember(viewModel) { SettingsToggleHandler(viewModel, 11) },
            )

            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // One read of quietHours feeds both times, the subtitle and the switch state below.
            val quietHours = settingsState.value.quietHours
            val timeFormat = Locale.getDefault()
            // Boxes the Ints so they can be spread into format's vararg parameter.
            val startTimeArgs = arrayOf(quietHours.startHour, quietHours.startMinute)
            // %02d pads each field to two digits, so 7 and 5 become "07:05". The digit characters
            // follow the default locale.
            val startTimeStr = String.format(timeFormat, "%02d:%02d", *startTimeArgs)
            val timeFormatQuiet = Locale.getDefault()
            // Padded in the same way as the start time, e.g. 22 and 30 give "22:30".
            val endTimeArgs = arrayOf(quietHours.endHour, quietHours.endMinute)
            val endTimeStr = String.format(timeFormatQuiet, "%02d:%02d", *endTimeArgs)
            // The times are shown as stored, so a range crossing midnight, such as 22:30 to 07:00,
            // reads in that order.
            val quietSubtitle = "Mute chimes during sleeping hours ($startTimeStr to $endTimeStr)"
            val quietEnabled = quietHours.enabled

            // This switch alone goes through SettingsActionHandler, remembered on both the view
            // model and settingsState, so a new state holder gets a new handler; its 3 goes to a
            // different class than the master switch's 3.
            SettingsToggleRow(
                title = "Quiet Hours",
                desc = quietSubtitle,
                checked = quietEnabled,
                onCheckedChange = remember(viewModel, settingsState) {
                    SettingsActionHandler(viewModel, settingsState, 3)
                },
            )

            // Reads enabled again from the config; within one composition it matches quietEnabled,
            // so the button shows exactly while the switch is on.
            if (settingsState.value.quietHours.enabled) {
                // The StateSetAction is remembered with no key and kept for the composition's
                // life; the click lambda around it is rebuilt on each recomposition and only calls
                // it.
                OutlinedButton(
                    onClick = remember { StateSetAction(quietHoursState, 24) }.let { action -> { action() } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                ) {
                    Text(text = "Set Quiet Hours")
                }
            }

            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // Seconds are shown as stored, e.g. 12 gives "Max Play Duration: 12s (with fade-out)".
            val maxDuration =
                "Max Play Duration: ${settingsState.value.maxDurationSeconds}s (with fade-out)"
            Text(
                text = maxDuration,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Slider works in Float, so the Int seconds are widened here. steps = 24 counts only
            // the interior stops, giving 26 positions from 5 to 30, exactly one second apart: (30
            // - 5) / (24 + 1) = 1.
            val durationSeconds = settingsState.value.maxDurationSeconds.toFloat()

            // 5..30 s in whole-second steps
            Slider(
                value = durationSeconds,
                onValueChange = remember(viewModel) { SettingsToggleHandler(viewModel, 5) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 5.0f..30.0f,
                steps = 24,
            )
        }
    }
}
