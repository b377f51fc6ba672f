package app.lists

import L.unwrap
import L.wrap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broadcast.ui.BroadcastCardContent
import app.broadcast.ui.BroadcastOpenAction
import app.ui.ClickAction
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The item content of a lazy list as a compiled-form lambda (LazyItemScope, index, composer,
 * changed). Kind 1 is an inbox row: a card that opens the broadcast (marking it read) when tapped,
 * with the broadcast's card body and its acknowledge button.
 */
class ListItemContent(
    val items: List<*>,
    val onOpen: Any?,
    val onAcknowledge: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = items[index as Int] as BroadcastEntity
        val content: @Composable () -> Unit = { BroadcastEntry(item, onOpen as (Any?) -> Any?, onAcknowledge as (Any?) -> Any?) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(unwrap(composer), 0)
        return Unit
    }
}

@Composable
private fun BroadcastEntry(item: BroadcastEntity, onOpen: (Any?) -> Any?, onAcknowledge: (Any?) -> Any?) {
    // Opening marks the broadcast read, and only while it is unread.
    val onBoxClick = remember(onOpen, item) { ClickAction(1, item, BroadcastOpenAction(onOpen, item, 0)) }
    val onActionClick = remember(onAcknowledge, item) { BroadcastOpenAction(onAcknowledge, item, 1) }
    val sent = SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(Date(item.publishedAt ?: item.receivedAt))
    val body = T.c_2.b(-1746271574, BroadcastCardContent(item, item.priority == "urgent", sent, onActionClick), wrap(currentComposer))
    @Suppress("UNCHECKED_CAST")
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onBoxClick),
        content = body as @Composable ColumnScope.() -> Unit,
    )
}
