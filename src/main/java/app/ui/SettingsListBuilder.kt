/*
 * Adds rows to a lazy list through LazyListScope extensions. guideListItems passes each permission
 * state to its row: exact alarm and battery go to SettingsItemContent, notifications go to
 * SettingsSectionContent together with the launcher, and one OemGuideRow is added per guide
 * between the fixed sections. packListItems adds one keyed row per sound pack and forwards every
 * callback unchanged to PackListItemContent.
 */
package app.ui

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.browse.ui.PackListItemContent
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import model.OnlineSoundPack
import app.settings.ui.SettingsSectionContent
import app.icon.OemGuidance

/**
 * Row order: top section, exact alarm, battery, notifications (API 33+ only), middle section, one
 * row per OEM guide, bottom section.
 */
fun LazyListScope.guideListItems(
    guides: List<OemGuidance>,
    context: Context,
    exactAlarmState: MutableState<Boolean>,
    batteryOptimizationState: MutableState<Boolean>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    notificationState: MutableState<Boolean>,
    manufacturerName: String
) {
    item { GuideTopSection() }

    item {
        // kind 0 selects the exact-alarm row and kind 1 the battery row in SettingsItemContent.
        SettingsItemContent(
            context = context,
            permissionState = exactAlarmState,
            kind = 0
        ).invoke()
    }
    item {
        SettingsItemContent(
            context = context,
            permissionState = batteryOptimizationState,
            kind = 1
        ).invoke()
    }
    // The notification row is added only on API 33 and later, the same cutoff at which
    // PermissionStateRefresh stops writing true by default.
    if (Build.VERSION.SDK_INT >= 33) {
        item {
            SettingsSectionContent(
                permissionLauncher = permissionLauncher,
                context = context,
                notificationState = notificationState
            )
        }
    }

    item { GuideMiddleSection() }

    // These items have no key, so each guide row is identified by its position in the list.
    items(guides) { guide ->
        OemGuideRow(guide, manufacturerName, context)
    }

    item { GuideBottomSection() }
}

fun LazyListScope.packListItems(
    packs: List<OnlineSoundPack>,
    selectedPackId: Long?,
    onClear: () -> Unit,
    onSelect: (RemoteSoundEntity) -> Unit,
    downloadingPackId: Long?,
    onDownload: (Long) -> Unit,
    onApply: (Long) -> Unit
) {
    // Keying by packId keeps each row's state with its pack when the list reorders; duplicate
    // packIds would make the lazy list throw.
    items(packs.size, key = { packs[it].packId }) { index ->
        PackListItemContent(packs, index, selectedPackId, onClear, onSelect, downloadingPackId, onDownload, onApply)
    }
}
