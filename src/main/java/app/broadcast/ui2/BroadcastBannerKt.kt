package app.broadcast.ui2

import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.broadcast.ui.MessageScreenComposable
import app.broadcast.ui.PrivacyDetailsLambda
import app.clock.dismissHandler
import app.clock.pickImageHandler
import app.ui.CloseLambda
import app.ui.checklistLambda
import app.view.SavedStateOwner
import app.view.ViewLookupFunction
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import contract.SlotKey
import icons.Float16Util
import lazylayout.IndexedKeys
import message.AnnouncementMessage
import message.BlankMessage
import message.NoMessage
import message.PlainMessage
import message.UrgentMessage
import model.FallbackSource
import j3.NumeralSlot

@Composable
fun showBroadcastHost(slot: NumeralSlot, onSlotUpdated: (NumeralSlot) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val refHolder = remember { mutableStateOf(false) }
    val failCount = remember { mutableIntStateOf(0) }
    val onSave = rememberLauncherForActivityResult(SlotKey(0)) { result ->
        pickImageHandler(scope, refHolder, context, slot, onSlotUpdated, onDismiss, result)
    }
    AlertDialog(
        onDismissRequest = { dismissHandler(onDismiss, refHolder) },
        confirmButton = { MessageScreenComposable(onSlotUpdated, slot, onDismiss) },
        dismissButton = { CloseLambda(onDismiss) },
        title = { PrivacyDetailsLambda(slot) },
        text = { checklistLambda(slot, onSlotUpdated, onDismiss, failCount, onSave, refHolder) },
    )
}

@Composable
internal fun renderBroadcastBanner(fallback: FallbackSource?, visible: Boolean, level: Int, broadcasts: List<BroadcastEntity>, modifier: Modifier) {
    if (!visible) {
        return
    }
    val now = System.currentTimeMillis()
    // Only broadcasts that are neither retracted nor expired are shown
    val active = broadcasts.filter {
        val expiresAt = it.expiresAt
        // A null expiresAt never expires; one whose expiresAt equals now already counts as
        // expired.
        !it.isRetracted && (expiresAt == null || expiresAt > now)
    }
    // Urgent broadcasts win over normal ones; the fallback is used only when no broadcast is active
    val urgent = active.firstOrNull { it.priority == "urgent" }
    val tmpMsg = if (urgent != null) {
        UrgentMessage(urgent.id, urgent.title, urgent.body)
    } else {
        // Priorities other than "urgent" and "normal" are never shown, so the fallback can appear
        // while such broadcasts are active.
        val announcement = active.firstOrNull { it.priority == "normal" }
        if (announcement != null) {
            AnnouncementMessage(announcement.id, announcement.title, announcement.body)
        } else if (fallback != null) {
            val text = fallback.title
            // A blank fallback title yields NoMessage, so nothing is drawn instead of an empty
            // ticker.
            if (!text.isBlank()) {
                PlainMessage(fallback.id, text, fallback.body)
            } else {
                NoMessage
            }
        } else {
            NoMessage
        }
    }
    val displayData = when (tmpMsg) {
        is UrgentMessage -> {
            TickerDisplayData("[URGENT] " + tmpMsg.title + ": " + tmpMsg.body, Float16Util.urgentIcon(), MaterialTheme.colorScheme.error, true)
        }
        is AnnouncementMessage -> {
            TickerDisplayData("[ANNOUNCEMENT] " + tmpMsg.title + ": " + tmpMsg.body, Icons.Filled.Campaign, MaterialTheme.colorScheme.primary, false)
        }
        is PlainMessage -> {
            val text = buildString {
                append(tmpMsg.title)
                val body = tmpMsg.body
                // The dash separator is added only when a body exists, so a title-only message has
                // no trailing dash.
                if (!body.isNullOrBlank()) {
                    append("  \u2014  ")
                    append(body)
                }
            }
            TickerDisplayData(text, Float16Util.defaultIcon(), MaterialTheme.colorScheme.primary, false)
        }
        is BlankMessage -> {
            TickerDisplayData(buildString { append(null as String?) }, Float16Util.defaultIcon(), MaterialTheme.colorScheme.primary, false)
        }
        NoMessage -> return
    }
    // Icon size grows 0.8dp per level from 20dp; level 10 gives 28dp.
    val scale = (level * 0.8f).dp + 20.dp
    val tickerModifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
    Surface(
        modifier = tickerModifier,
        shape = RoundedCornerShape(20.dp),
        color = if (displayData.isUrgent) MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
        tonalElevation = 1.dp,
    ) {
        IconLabelRow(displayData.icon, displayData.iconTint, displayData.isUrgent, scale, displayData.text)
    }
}

/**
 * Keeps unsafeIndex while the item there still has this key; otherwise looks the key up again.
 */
fun indexOfKey(unsafeIndex: Int, key: Any?, data: IndexedKeys): Int {
    // With no key or no items there is nothing to look up, so the given index stands.
    if (key == null || data.itemCount == 0) {
        return unsafeIndex
    }
    // The range check comes first so getKey is never called at or past itemCount.
    return if (unsafeIndex >= data.itemCount || key != data.getKey(unsafeIndex)) {
        val index = data.getIndex(key)
        // A key no longer present falls back to the old index, which may be out of range.
        if (index == -1) {
            unsafeIndex
        } else {
            index
        }
    } else {
        unsafeIndex
    }
}

/**
 * Walks from this view up through its parents and returns the first owner found, or null.
 */
fun View.findViewSavedStateOwner(): SavedStateOwner? {
    return generateSequence(this, ViewLookupFunction.parentLookup).mapNotNull(ViewLookupFunction.tagLookup).firstOrNull()
}
