/*
 * Renders one of three UI pieces chosen by screenIndex, as a composable function object that
 * callers build with its inputs and then invoke. Index 0 hosts clock navigation from a remembered
 * nav controller and a route graph built from the clock view model and the state in extra. Index 1
 * wraps that same clock content in a full-size Surface. Any other index draws a selectable
 * dial-option row. The meaning of viewModel and extra depends on the index.
 */
package app.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.rememberNavController
import app.dial.DialOption
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Callers must pass inputs that match screenIndex: a ClockViewModel and a MutableState for 0 and
 * 1, or a SettingsViewModel and a DialOption otherwise, or the casts below throw
 * ClassCastException.
 */
class ScreenContent(
    private val active: Boolean,
    private val viewModel: ViewModel,
    private val extra: Any?,
    private val screenIndex: Int,
) : @Composable
(() -> Unit) {
    @Composable
    override fun invoke() {
        when (screenIndex) {
            0 -> {
                val nav = rememberNavController()
                // Keyed on active, so this runs on first composition and restarts each time active
                // changes, cancelling any run still in progress.
                LaunchedEffect(active) {
                    syncNavigation(active, nav)
                }
                val clock = viewModel as ClockViewModel
                ClockScreenHost(
                    nav,
                    remember(clock, nav) {
                        val state = extra as MutableState<*>
                        val routes: NavGraphBuilder.() -> Unit = {
                            clockRoutes(clock, nav, state)
                        }
                        routes
                    },
                )
            }

            // Delegates to a fresh instance with index 0 and the same arguments, so this index
            // needs the same clock inputs as index 0.
            1 -> Surface(
                Modifier.fillMaxSize(),
                content = { ScreenContent(active, viewModel, extra, 0)() },
            )

            else -> Row(
                Modifier.fillMaxWidth().padding(14.dp, 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val settings = viewModel as SettingsViewModel
                val option = extra as DialOption
                // The click lambda is remembered per settings and option, so recomposition does
                // not pass the button a new lambda each time.
                RadioButton(
                    selected = active,
                    onClick = remember(settings, option) {
                        { settings.selectDial(option) }
                    },
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the text column whatever width remains after the radio button
                // and the 10 dp spacer.
                Column(Modifier.weight(1f)) {
                    Text(
                        option.title,
                        color = if (active) {
                            MaterialTheme.colorScheme.onPrimaryContainer
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        option.description,
                        color = if (active) {
                            MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f)
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
