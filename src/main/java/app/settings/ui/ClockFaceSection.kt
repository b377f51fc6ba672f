/*
 * Renders the clock face settings: a round preview of the current face, controls to pick or remove
 * a custom image, two preset dial chips, an optional tenant dial button and, while a face path is
 * set, a dim slider. Values come from previewState (ClockSettings) and lockedState
 * (TenantSettings) during composition, so a new value in either State recomposes the section.
 * Every user action goes to the view model or to the image picker launcher; nothing here writes
 * state directly. A kind other than 0 reuses this class with kind 0 inside a section card.
 */
package app.settings.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalmevio.chimeclock.R
import j3.ClockSettings
import app.chime.prefs.TenantSettings
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import java.io.File
import app.broadcast.ui2.SettingsSectionCard

/**
 * Clock face settings: kind 0 draws the face preview and dial controls,
 * any other kind wraps that content in its settings section card.
 */
class ClockFaceSection(
    private val kind: Int,
    private val tenantState: State<TenantEntity?>,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val previewState: State<ClockSettings>,
    private val lockedState: State<TenantSettings>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    /**
     * Must be called from composition. The opt-in lets the body use Material 3 APIs marked
     * experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
operator fun invoke() {
    // Any nonzero kind only adds the card frame. It builds a kind 0 instance with the same states,
    // view model and launcher and calls that instance as the card's content.
    if (kind != 0) {
        SettingsSectionCard(
            stringResource(R.string.clock_face),
        ) {
            ClockFaceSection(
                0,
                tenantState,
                viewModel,
                context,
                previewState,
                lockedState,
                imagePickerLauncher,
            )()
        }
        // Returning here keeps the unwrapped content from also being drawn below the card.
        return
    }

    // Reading State.value here subscribes this composable, so any new ClockSettings or
    // TenantSettings recomposes the whole section.
    val settings = previewState.value
                val tenantSettings = lockedState.value

                // Resolves the face path to a drawable id, a URL or an existing file
                val modelPath =
                    settings.faceImagePath?.let { path ->
                        when {
                            // For "res:drawable/abba_parivar_dial", the first removal leaves
                            // "abba_parivar_dial" and the second changes nothing. For
                            // "res:abba_parivar_dial", the first removal is skipped and the second
                            // strips "res:". The order matters: stripping "res:" first would leave
                            // "drawable/..." as the name.
                            path.startsWith("res:") -> {
                                val resName =
                                    path
                                        .removePrefix("res:drawable/")
                                        .removePrefix("res:")

                                // getIdentifier looks the name up among this package's drawables
                                // and returns 0 when none matches.
                                val id =
                                    context.resources.getIdentifier(
                                        resName,
                                        "drawable",
                                        context.packageName,
                                    )

                                // An unknown resource name falls back to the bundled default dial,
                                // so a res: path never yields null.
                                if (id == 0) {
                                    R.drawable.ic_default_dial
                                } else {
                                    id
                                }
                            }

                            // Web URLs reach the image loader unchanged, as Strings.
                            path.startsWith("http://") ||
                                path.startsWith("https://") -> {
                                path
                            }

                            else -> {
                                // Any other value is treated as a local file path. A missing file
                                // gives null, so the preview shows the placeholder even though
                                // faceImagePath is still non-null.
                                val file = File(path)
                                if (file.exists()) file else null
                            }
                        }
                    }

                // The preview and the controls share one row. The 72 dp circle keeps its size, and
                // the controls column takes the remaining width through its weight.
                Row(
                    modifier =
                        Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        Arrangement.Start,
                    verticalAlignment =
                        Alignment.CenterVertically,
                ) {

                    // --- Preview ---
                    Box(
                        modifier =
                            Modifier
                                .size(72.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .border(2.dp, MaterialTheme.colorScheme.outline, CircleShape),
                        contentAlignment =
                            Alignment.Center,
                    ) {
                        // modelPath can be an Int resource id, a String URL or a File, and
                        // AsyncImage takes each of these as its model.
                        if (modelPath != null) {
                            AsyncImage(
                                model = modelPath,
                                contentDescription =
                                    "Custom Face Preview",
                                modifier =
                                    Modifier.fillMaxSize(),
                            )
                        } else {
                            // Placeholder for a null model: either no face path is set, or the
                            // local file is missing.
                            Text(
                                text = "Default",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }

                    Spacer(
                        modifier =
                            Modifier.width(16.dp),
                    )

                    // --- Dial Selector ---
                    Column(
                        modifier =
                            Modifier.weight(1f),
                        verticalArrangement =
                            Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start,
                    ) {
                        // Both conditions must hold for the picker and remove buttons to appear;
                        // otherwise only the lock notice is shown. The preset chips, tenant button
                        // and dim slider below do not check these flags.
                        if (tenantSettings.isStandalone && !tenantSettings.lockedBranding) {

                            // Picks a custom face image
                            Button(
                                onClick = {
                                    imagePickerLauncher.launch("image/*")
                                },
                                modifier =
                                    Modifier.fillMaxWidth(),
                            ) {
                                // The picked Uri goes to the callback the launcher was registered
                                // with; nothing in this class reads it.
                                Text("Choose Image")
                            }

                            // Custom face set by the user
                            if (settings.faceImagePath != null) {

                                // Shown only while a face path is set; its click clears the
                                // face path (the default dial).
                                OutlinedButton(
                                    onClick = {
                                        viewModel.selectDefaultDial()
                                    },
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(top = 8.dp),
                                ) {
                                    Text("Remove Custom Face")
                                }
                            }

                        } else {
                            Text(
                                "🔒 Custom clock face selection is locked by your organisation.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }

                Spacer(
                    modifier =
                        Modifier.height(16.dp),
                )

                // The preset heading and chips are shown whatever the lock state.
                Text(
                    text = "Preset Clock Dials",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(
                    modifier =
                        Modifier.height(6.dp),
                )

                // --- Preset dial chips ---
                Row(
                    modifier =
                        Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        Arrangement.spacedBy(8.dp),
                    verticalAlignment =
                        Alignment.Top,
                ) {
                    // The check is on the path, not on the resolved model. A res: path that fell
                    // back to ic_default_dial therefore still leaves this false.
                    val isCurrentDefault =
                        settings.faceImagePath ==
                                null

                    // Tapping clears the face path through the view model. The chip's selection
                    // changes only when previewState delivers the new settings.
                    FilterChip(

                        selected =
                            isCurrentDefault,

                        onClick = {
                            viewModel.selectDefaultDial()
                        },

                        label = {
                            Text("Default")
                        },
                    )

                    // Selected on an exact match with the preset path, or on any path containing
                    // "abba_parivar", so a file or URL with that text also marks it. The ?. with
                    // == true turns a null path into false. A custom image without that text
                    // leaves both chips unselected.
                    val isCurrentCustom =
                        settings.faceImagePath ==
                                "res:drawable/abba_parivar_dial" ||
                                settings.faceImagePath?.contains(
                                    "abba_parivar",
                                ) ==
                                true

                    // Stores the res: form, which the resolver above turns back into a drawable
                    // id.
                    FilterChip(

                        selected =
                            isCurrentCustom,

                        onClick = {
                            viewModel.selectPresetDial("res:drawable/abba_parivar_dial")
                        },

                        label = {
                            Text("Preset")
                        },
                    )
                }

                // --- Tenant dial ---
                tenantState.value?.let { tenant ->
                    Spacer(
                        modifier =
                            Modifier.height(10.dp),
                    )

                    // Shown only while tenantState holds a tenant. The click passes the tenant
                    // captured in this composition.
                    Button(

                        onClick = {
                            viewModel.applyTenantDial(tenant)
                        },

                        modifier =
                            Modifier.fillMaxWidth(),

                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            ),
                    ) {
                        Text(tenant.name)
                    }
                }

                // The dim controls appear whenever a face path is set, even if that path did not
                // resolve to an image.
                if (settings.faceImagePath != null) {

                    Spacer(
                        modifier =
                            Modifier.height(16.dp),
                    )

                    // The percentage is truncated: 0.5 shows 50% and 0.337 shows 33%.
                    Text(
                        text =
                            "${stringResource(R.string.face_dim)}: ${
                                (settings.faceDimOverlay * 100).toInt()
                            }%",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    // Fixed helper text under the percentage. Unlike the label, it is not taken
                    // from string resources.
                    Text(
                        text =
                            "Dims the face background so hands and numerals stay readable",
                        color =
                            MaterialTheme.colorScheme.onSurfaceVariant,
                        style =
                            MaterialTheme.typography
                                .bodySmall,
                    )

                    // The range tops out at 0.85, shown as 85%. Each drag step passes the new
                    // Float straight to updateFaceDim.
                    Slider(

                        value =
                            settings.faceDimOverlay,

                        onValueChange =
                            viewModel::updateFaceDim,

                        modifier =
                            Modifier.fillMaxWidth(),

                        valueRange =
                            0f..0.85f,
                    )
                }
}
}
