package app.clock.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broadcast.ui2.BroadcastCard
import app.broadcast.ui2.renderBroadcastBanner
import model.Thought
import app.chime.prefs.TenantSettings
import j3.ClockSettings
import j3.NumeralSlot
import app.chime.rules.ChimeRules
import app.chime.rules.digitalTime
import app.main.AcknowledgeBroadcastCallback
import app.util.CloseableUtils
import app.verify.VerificationDialog
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/**
 * One function draws both orientations. Only the outer container and the weighting differ between
 * them; the face, digital time and banner calls match apart from widths and spacing.
 */
@Suppress("LongMethod", "LongParameterList", "ComplexMethod", "CyclomaticComplexMethod")
@Composable
fun ClockContent(
    paddingValues: PaddingValues,
    isLandscapeCompact: Boolean,
    viewModel: ClockViewModel,
    uiState: State<ClockUiState>,
    clockSettings: State<ClockSettings>,
    ticks: State<List<NumeralSlot>>,
    tenantSettings: State<TenantSettings>,
    brandingFaces: State<List<BroadcastEntity>>,
    brandingImage: State<Thought?>,
    activeBroadcast: State<BroadcastEntity?>,
    showVerificationDialog: MutableState<Boolean>,
    isStealthMode: MutableState<Boolean>,
    stealthPin: MutableState<String?>
) {
    // These values are read once at the top, so a change to any of these three states recomposes
    // the whole function.
    val state = uiState.value
    val settings = clockSettings.value
    val tenant = tenantSettings.value
    // Show the ticker when the thought ticker feature is on,
    // or when the broadcast inbox is on and faces are assigned.
    val hasTicker = tenant.featureThoughtTicker ||
            (tenant.featureBroadcastInbox && brandingFaces.value.isNotEmpty())

    // The scaffold insets are applied once here. Each layout adds its own padding on top of this.
    val contentModifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)

    // The box stacks its children. The broadcast card and the verification dialog come after the
    // clock layout, so they draw over it.
    androidx.compose.foundation.layout.Box(modifier = Modifier.fillMaxSize()) {
        // ── Clock layout ──────────────────────────────────────────────────────────
        if (isLandscapeCompact) {
            // In compact landscape the face and the text column each take half the width through
            // equal weights.
            androidx.compose.foundation.layout.Row(
                modifier = contentModifier.padding(16.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    CloseableUtils.drawClockFace(
                        colors = state.angles,
                        settings = settings,
                        ticks = ticks.value,
                        accessibilityDescription = state.accessibilityDescription,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(24.dp))
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ChimeRules.digitalTime(
                        _text = state.digitalTime,
                        modifier = Modifier.fillMaxWidth(0.9f),
                        date = state.currentDate
                    )

                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))

                    // At least one of the feature flags is on here, but the tenant flags still
                    // filter each input. The image goes only with the thought ticker, and the
                    // faces only with the inbox. The user's ticker switch is passed separately.
                    if (hasTicker) {
                        renderBroadcastBanner(
                            fallback = if (tenant.featureThoughtTicker) brandingImage.value else null,
                            visible = settings.isTickerEnabled,
                            level = settings.tickerSpeed,
                            broadcasts = if (tenant.featureBroadcastInbox) brandingFaces.value else emptyList(),
                            modifier = Modifier.fillMaxWidth(0.9f)
                        )
                    }
                }
            }
        } else {
            // In portrait the face takes all the height left over after the digital-time column,
            // which is only as tall as its content.
            androidx.compose.foundation.layout.Column(
                modifier = contentModifier.padding(horizontal = 16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CloseableUtils.drawClockFace(
                        colors = state.angles,
                        settings = settings,
                        ticks = ticks.value,
                        accessibilityDescription = state.accessibilityDescription,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ChimeRules.digitalTime(
                        _text = state.digitalTime,
                        modifier = Modifier.fillMaxWidth(0.85f),
                        date = state.currentDate
                    )

                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))

                    if (hasTicker) {
                        renderBroadcastBanner(
                            fallback = if (tenant.featureThoughtTicker) brandingImage.value else null,
                            visible = settings.isTickerEnabled,
                            level = settings.tickerSpeed,
                            broadcasts = if (tenant.featureBroadcastInbox) brandingFaces.value else emptyList(),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }

        // A card shows only while the inbox feature is on and a broadcast is active. A null
        // broadcast hides it.
        if (tenant.featureBroadcastInbox) {
            activeBroadcast.value?.let { broadcast ->
                val onBroadcastAction = remember(viewModel) { AcknowledgeBroadcastCallback(viewModel, 2) }
                BroadcastCard(broadcast, onBroadcastAction, Modifier)
            }
        }

        // The dialog and its actions exist only while the flag is true. Closing it drops them from
        // the composition.
        if (showVerificationDialog.value) {
            // The state holders are passed rather than their current values, and the actions are
            // keyed only on the view model.
            val submit = remember(viewModel) {
                VerificationSubmitAction(viewModel, isStealthMode, stealthPin, showVerificationDialog)
            }
            // This action and the next one are built the same way. They differ only in the
            // trailing argument.
            val resetAlarmState = remember(viewModel) {
                ResetAlarmStateAction(viewModel, showVerificationDialog, 0)
            }
            val exitStealth = remember(viewModel) {
                ResetAlarmStateAction(viewModel, showVerificationDialog, 1)
            }
            VerificationDialog(
                submit = submit,
                resetAlarmState = resetAlarmState,
                exitStealth = exitStealth,
                isDialogVisible = isStealthMode.value,
                stealthPin = stealthPin.value
            )
        }
    }
}
