/*
 * Builds one guide row from notificationState: the flag picks the status text and whether an
 * action button label is given, and the action asks permissionLauncher for POST_NOTIFICATIONS. The
 * row only reads notificationState, and context is never used.
 */
package app.settings.ui

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.chime.util.GuideItemRow

/** The battery screen's notification row (API 33+ only, so it asks for POST_NOTIFICATIONS directly). */
@Composable
fun SettingsSectionContent(
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    @Suppress("UNUSED_PARAMETER") context: Context,
    notificationState: MutableState<Boolean>
) {
    // Read once so the status text, button label and isGranted all agree.
    val granted = notificationState.value
    // The click handler is passed even when granted, with a null button label.
    GuideItemRow(
        title = "Notification Permission",
        isGranted = granted,
        statusText = if (granted) "Notifications allowed" else "Blocked (Chime notifications hidden)",
        description = "Shows the chime notification with its skip action while a chime plays.",
        actionButtonText = if (!granted) "Allow Notifications" else null,
        onActionClick = { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    )
}
