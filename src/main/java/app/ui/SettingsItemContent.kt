/*
 * Draws one settings entry chosen by an integer kind: either a permission status row driven by a
 * shared boolean state, or a fixed app-info and privacy block, optionally placed under a header
 * inside a card. The permission rows read the state during composition, so any write to it, such
 * as one from PermissionStateRefresh, redraws their status and button. Click handlers are
 * remembered with context as the key, so the same lambda is reused across recompositions until the
 * context changes.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chime.util.GuideItemRow

/**
 * kind picks the content. 0 is the exact-alarm row and 1 the battery-optimization row. 2 is the app
 * info and privacy block. Any other value shows the "About & Legal" header and wraps the kind 2
 * block in a card. Only rows 0 and 1 read permissionState; block 2 passes it to openAbout.
 */
class SettingsItemContent(
    private val context: Context,
    private val permissionState: MutableState<Boolean>,
    private val kind: Int
) {
    /**
     * Because invoke is an operator and a composable, callers build a fresh instance inside a lazy
     * item and call it right away; only the three constructor values affect what is drawn.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Reading value here subscribes this row to the state. For example, false shows
                // "Restricted (Falling back to inexact)" and the "Allow Exact Alarms" label, while
                // true passes null as the action text.
                val granted = permissionState.value
                val statusText = if (granted) "Exact alarms allowed" else "Restricted (Falling back to inexact)"

                // Only the action text changes with granted; the click lambda is rebuilt only when
                // context changes and always calls openExactAlarmSettings.
                GuideItemRow(
                    title = "Exact Alarm Permission",
                    isGranted = granted,
                    statusText = statusText,
                    description = "Required to schedule chimes precisely at :00, :15, :30, and :45 without Android Doze delay.",
                    actionButtonText = if (!granted) "Allow Exact Alarms" else null,
                    onActionClick = remember(context) { { openExactAlarmSettings(context) } }
                )
            }
            1 -> {
                // This row works the same way as kind 0: true shows "Unrestricted (Exempted)" with
                // null action text, and false shows "Optimized (May delay idle chimes)" with
                // "Request Exemption", which calls requestBatteryOptimizationExemption.
                val granted = permissionState.value
                val statusText = if (granted) "Unrestricted (Exempted)" else "Optimized (May delay idle chimes)"

                GuideItemRow(
                    title = "Battery Optimization Exemption",
                    isGranted = granted,
                    statusText = statusText,
                    description = "Allows the chime service to wake the device from deep sleep without being throttled by Android Doze.",
                    actionButtonText = if (!granted) "Request Exemption" else null,
                    onActionClick = remember(context) { { requestBatteryOptimizationExemption(context) } }
                )
            }
            // Nothing in this block reads permissionState; the state is only forwarded to
            // openAbout when the button is clicked.
            2 -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Text(
                                text = "Chime Clock",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleSmall
                            )
                            Text(
                                text = "Version 1.0.0",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }

                    // The 12 dp vertical padding separates the name and version header from the
                    // privacy row.
                    HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text column whatever width remains after the
                        // TextButton is measured, so long text wraps instead of pushing the button
                        // out of the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "Privacy Policy",
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                text = "Zero personal data collected. No tracking.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // The lambda is remembered with context as the key, so TextButton gets the
                        // same instance on every recomposition until the context changes.
                        val onAboutOpen = remember(context) { { openAbout(context, permissionState) } }
                        TextButton(onClick = onAboutOpen) {
                            Text(text = "About Chime Clock")
                        }
                    }
                }
            }
            else -> {
                // This branch handles every kind outside 0 to 2.
                Text(
                    text = "About & Legal",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // The surfaceVariant container sets the card apart from the header above it; the
                // nested kind 2 block adds its own 16 dp padding inside.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // Recursion is one level deep: kind 2 always hits the 2 branch, which never
                    // calls invoke again.
                    SettingsItemContent(context = context, permissionState = permissionState, kind = 2).invoke()
                }
            }
        }
    }
}
