package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.AppConfig
import kotlinx.coroutines.launch

/**
 * The click action chosen by kind:
 * 0. on Android 13+ requests the notification permission, otherwise opens this app's system settings details page
 * 1. runs the callback when the broadcast is unread
 * 2. runs the callback with the broadcast's id
 * 3. opens the download link (the default address when there is none)
 * 4. sets the language in the ViewModel's scope
 * other. opens the privacy policy page, setting the state to true when it cannot be opened
 */
class ClickAction(private val kind: Int, private val firstArg: Any, private val secondArg: Any) : () -> Unit {

    /**
     * Kind 5 reaches the else branch, with the error state stored as firstArg and the context as
     * secondArg.
     */
    constructor(ctx: Context, openError: MutableState<Boolean>) : this(5, openError, ctx)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older
                // versions open the settings page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (firstArg as c.f_2).b0(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val ctx = secondArg as Context
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package: URI selects this app's own details page.
                        data = Uri.parse("package:${ctx.packageName}")
                        // Required because ctx may not be an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
            1 -> {
                val item = firstArg as BroadcastEntity
                val onClick = secondArg as () -> Unit
                // Clicking a broadcast that is already read does nothing.
                if (!item.isRead) onClick()
            }
            2 -> {
                val onClick = firstArg as (Long?) -> Unit
                onClick((secondArg as BroadcastEntity).id)
            }
            3 -> {
                // A null downloadUrl falls back to the fixed address.
                val url = (firstArg as AppConfig).downloadUrl ?: "https://vendor.example/clock"
                (secondArg as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            4 -> {
                val viewModel = firstArg as SettingsViewModel
                val value = secondArg as String
                // The call runs in a coroutine that is cancelled if the ViewModel is cleared
                // first.
                viewModel.viewModelScope.launch { viewModel.setLanguage(value) }
            }

            else -> {
                val ctx = secondArg as Context
                val url = "https://api.vendor.example".replace("/api/v1/", "/privacy-policy")
                // If no app can open the link, the state is set to true and the exception does not
                // escape.
                try {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: Exception) {
                    (firstArg as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
