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
 * 按 kind 执行的点击动作：
 * 0. Android 13+ 请求通知权限，否则打开本应用的系统设置详情页
 * 1. 广播未读时调用回调
 * 2. 以广播 id 调用回调
 * 3. 打开下载链接（无则用默认地址）
 * 4. 在 ViewModel 作用域中设置语言
 * 其他. 打开隐私政策页面，无法打开时将状态置为 true
 */
class Filter(private val kind: Int, private val ctx0: Any, private val other: Any) : () -> Unit {

    /**
     * Kind 5 reaches the else branch, with the error state stored as ctx0 and the context as
     * other.
     */
    constructor(ctx: Context, openError: MutableState<Boolean>) : this(5, openError, ctx)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older
                // versions open the settings page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (ctx0 as c.f_2).b0(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val ctx = other as Context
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
                val item = ctx0 as BroadcastEntity
                val onClick = other as () -> Unit
                // Clicking a broadcast that is already read does nothing.
                if (!item.isRead) onClick()
            }
            2 -> {
                val onClick = ctx0 as (Long?) -> Unit
                onClick((other as BroadcastEntity).id)
            }
            3 -> {
                // A null downloadUrl falls back to the fixed address.
                val url = (ctx0 as AppConfig).downloadUrl ?: "https://vendor.example/clock"
                other as Context
                other.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            4 -> {
                val viewModel = ctx0 as SettingsViewModel
                val value = other as String
                // The call runs in a coroutine that is cancelled if the ViewModel is cleared
                // first.
                viewModel.viewModelScope.launch { viewModel.setLanguage(value) }
            }

            else -> {
                val ctx = other as Context
                val url = "https://api.vendor.example".replace("/api/v1/", "/privacy-policy")
                // If no app can open the link, the state is set to true and the exception does not
                // escape.
                try {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: Exception) {
                    (ctx0 as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
