package app.broadcast.ui2

import L.wrap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import message.AnnouncementMessage
import message.BlankMessage
import message.NoMessage
import message.PlainMessage
import message.UrgentMessage
import model.Thought

@Composable
internal fun renderBroadcastBanner(fallback: Thought?, visible: Boolean, level: Int, broadcasts: List<BroadcastEntity>, modifier: Modifier) {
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
    val tickerMessage = if (urgent != null) {
        UrgentMessage(urgent.id, urgent.title, urgent.body)
    } else {
        // Priorities other than "urgent" and "normal" are never shown, so the fallback can appear
        // while such broadcasts are active.
        val announcement = active.firstOrNull { it.priority == "normal" }
        if (announcement != null) {
            AnnouncementMessage(announcement.id, announcement.title, announcement.body)
        } else if (fallback != null) {
            val text = fallback.text
            // A blank fallback title yields NoMessage, so nothing is drawn instead of an empty
            // ticker.
            if (!text.isBlank()) {
                PlainMessage(fallback.id, text, fallback.author)
            } else {
                NoMessage
            }
        } else {
            NoMessage
        }
    }
    val displayData = when (tickerMessage) {
        is UrgentMessage -> {
            TickerDisplayData("[URGENT] " + tickerMessage.title + ": " + tickerMessage.body, Icons.Filled.Warning, MaterialTheme.colorScheme.error, true)
        }
        is AnnouncementMessage -> {
            TickerDisplayData("[ANNOUNCEMENT] " + tickerMessage.title + ": " + tickerMessage.body, Icons.Filled.Campaign, MaterialTheme.colorScheme.primary, false)
        }
        is PlainMessage -> {
            val text = buildString {
                append(tickerMessage.title)
                val body = tickerMessage.body
                // The dash separator is added only when a body exists, so a title-only message has
                // no trailing dash.
                if (!body.isNullOrBlank()) {
                    append("  \u2014  ")
                    append(body)
                }
            }
            TickerDisplayData(text, Icons.Filled.FormatQuote, MaterialTheme.colorScheme.primary, false)
        }
        is BlankMessage -> {
            TickerDisplayData(buildString { append(null as String?) }, Icons.Filled.FormatQuote, MaterialTheme.colorScheme.primary, false)
        }
        NoMessage -> return
    }
    // The marquee speed grows 0.8 dp/s per level from 20 dp/s; level 10 gives 28 dp/s.
    val scale = (level * 0.8f).dp + 20.dp
    val tickerModifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
    Surface(
        modifier = tickerModifier,
        shape = RoundedCornerShape(20.dp),
        color = if (displayData.isUrgent) MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
        tonalElevation = 1.dp,
    ) {
        IconLabelRow(displayData.icon, displayData.iconTint.value.toLong(), displayData.isUrgent, scale.value, displayData.text).invoke(wrap(currentComposer), 0)
    }
}
