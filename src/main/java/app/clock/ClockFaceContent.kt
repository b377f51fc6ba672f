/*
 * Shows a dialog for framing a bitmap inside a circle: the zoom and pan values live in
 * caller-owned float states, and this class reads and writes them without holding copies. The same
 * three state holders go to the preview and to the save action, so slider and gesture changes
 * reach both. busyState disables both buttons while it is true. A mode other than 0 builds a new
 * instance with the same arguments and mode 0 inside a rounded surface, so the dialog body is
 * defined in one place.
 */
package app.clock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import android.graphics.Bitmap
import app.settings.ui.SettingsContentLambda
import kotlinx.coroutines.CoroutineScope

/**
 * All state holders are owned by the caller and may outlive this object, and mode picks between
 * the bare body (0) and the surface-wrapped dialog (any other value).
 */
class ClockFaceContent(
    private val zoomState: MutableFloatState,
    private val panXState: MutableFloatState,
    private val panYState: MutableFloatState,
    private val image: Bitmap,
    private val onDone: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSaved: (String) -> Unit,
    private val busyState: MutableState<Boolean>,
    private val mode: Int
) {

    @Composable
    fun content() {
        // Mode 0 draws the dialog body; any other mode wraps that body in the dialog surface.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Adjust Clock Face",
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = "Pinch to zoom and drag to center your face image inside the circle",
                        modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // aspectRatio(1f) makes the preview square at the full dialog width, and the
                    // black background shows wherever the drawn image does not cover the clipped
                    // box.
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        // The object built from the three wrapped states, the image and 6 is
                        // invoked at once with this box scope, the current composer through
                        // L.wrap, and 0, so it draws inside this box during the same composition.
                        SettingsContentLambda(
                            L.i0_2(zoomState),
                            L.i0_2(panXState),
                            L.i0_2(panYState),
                            image, 6
                        )(this, L.wrap(currentComposer), 0)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Zoom",
                            modifier = Modifier.padding(end = 12.dp),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The slider has no steps, so zoom moves continuously between 0.8 and 4,
                        // and writing straight to zoomState updates the preview and the value a
                        // later save reads.
                        Slider(
                            value = zoomState.floatValue,
                            onValueChange = { zoomState.floatValue = it },
                            modifier = Modifier.weight(1f),
                            valueRange = 0.8f..4f
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Done and Upload share the same enabled check, so neither can be pressed
                        // while busyState is true.
                        OutlinedButton(
                            onClick = onDone,
                            modifier = Modifier.weight(1f),
                            enabled = !busyState.value
                        ) { Text("Done") }
                        // The action is rebuilt only when scope, context, image or onSaved
                        // changes. busyState and the zoom and pan states are passed as state
                        // holders, not keys, so moving the slider does not recreate it.
                        val onSave = remember(scope, context, image, onSaved) {
                            SaveClockFaceAction(
                                scope,
                                L.f0_2(busyState as MutableState<Any?>),
                                context,
                                image,
                                onSaved,
                                L.i0_2(zoomState),
                                L.i0_2(panXState),
                                L.i0_2(panYState)
                            )
                        }
                        // onSave is passed directly as the click handler, so the remembered
                        // SaveClockFaceAction must be callable with no arguments.
                        Button(
                            onClick = onSave,
                            modifier = Modifier.weight(1f),
                            enabled = !busyState.value
                        ) { Text("Upload") }
                    }
                }
            }
            else -> {
                // The surface takes 94% of the available width with 24dp corners, and the content
                // inside is a fresh mode-0 instance built on every recomposition from the same
                // references.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(0.94f)
                        .clip(RoundedCornerShape(24.dp)),
                    color = MaterialTheme.colorScheme.surface
                ) {
                    ClockFaceContent(
                        zoomState,
                        panXState,
                        panYState,
                        image,
                        onDone,
                        scope,
                        context,
                        onSaved,
                        busyState,
                        0
                    ).content()
                }
            }
        }
    }
}
