/*
 * Renders the organisation inbox. broadcastList opens a restart group on the given composer, runs
 * BroadcastList inside it and registers BroadcastScreenLambda, so that recomposition calls back in
 * with the same arguments. BroadcastList keeps the chosen filter across recreation, drops
 * retracted and expired broadcasts, and applies the filter. It then shows either a lazy list of
 * broadcast cards or an empty-state text.
 */
package app.screens

import L.unwrap
import L.wrap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.broadcast.ui.BroadcastScreenContent
import app.broadcast.ui.BroadcastScreenLambda
import app.broadcast.ui.BroadcastScreenSingletons
import app.main.AppUiLambda
import app.main.StateSetAction
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import X.real

/** Screens entered with an explicit composer (compiled form). */
object StateSets {
    /**
     * The organisation inbox: top bar (back, title, refresh), the All / Unread / Urgent filter and
     * the broadcasts, newest first, each opening (marking read) on tap and acknowledged by its
     * button. Its restart lambda is BroadcastScreenLambda.
     */
    @JvmStatic
    fun broadcastList(
        broadcasts: List<*>,
        onOpen: (Any?) -> Any?,
        onAcknowledge: (Any?) -> Any?,
        onBack: () -> Any?,
        onRefresh: () -> Any?,
        modifier: X.o_2?,
        composer: Any?,
        changed: Int,
    ) {
        // The group key must stay the same on every call so that the runtime matches this group
        // across recompositions.
        val c = unwrap(composer).startRestartGroup(-1585213106)
        val content: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            BroadcastList(broadcasts as List<BroadcastEntity>, onOpen, onAcknowledge, onBack, onRefresh, modifier.real())
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(c, 0)
        // endRestartGroup returns null when nothing in the group read state, and then no restart
        // is registered. Otherwise, recomposition re-enters the whole entry with the captured
        // arguments.
        c.endRestartGroup()?.updateScope { rc, _ ->
            BroadcastScreenLambda(broadcasts, onOpen, onAcknowledge, onBack, onRefresh, modifier, changed).invoke(wrap(rc), 0)
        }
    }
}

@Composable
private fun BroadcastList(
    broadcasts: List<BroadcastEntity>,
    onOpen: (Any?) -> Any?,
    onAcknowledge: (Any?) -> Any?,
    onBack: () -> Any?,
    onRefresh: () -> Any?,
    modifier: Modifier,
) {
    // The filter holds an uppercase label ("ALL", "UNREAD" or "URGENT"), so chips compare
    // label.uppercase() against it.
    val filter = rememberSaveable { mutableStateOf<Any?>("ALL") }
    // Retracted and expired broadcasts stay stored until pruned but leave the inbox at once.
    val now = System.currentTimeMillis()
    // Example: with now = 1000, a broadcast with expiresAt 1000 is hidden, because 1000 > 1000 is
    // false. One with expiresAt null is kept, because null counts as Long.MAX_VALUE.
    val active = broadcasts.filter { !it.isRetracted && (it.expiresAt ?: Long.MAX_VALUE) > now }
    // Any other filter value shows every active broadcast.
    val shown = when (filter.value) {
        "UNREAD" -> active.filter { !it.isRead }
        "URGENT" -> active.filter { it.priority == "urgent" }
        else -> active
    }
    // The top bar content is rebuilt only when onBack or onRefresh changes.
    val topBar = remember(onBack, onRefresh) { BroadcastScreenContent(0, onBack, onRefresh) }
    Scaffold(modifier = modifier, topBar = { topBar(wrap(currentComposer), 0) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each id goes to StateSetAction together with the shared filter state. A chip
                // shows as selected when the state equals its uppercased label.
                listOf(2 to "All", 3 to "Unread", 4 to "Urgent").forEach { (id, label) ->
                    val select = remember(id) { StateSetAction(filter, id) }
                    FilterChip(selected = filter.value == label.uppercase(), onClick = { select() }, label = { Text(label) })
                }
            }
            // The empty text appears both when there are no broadcasts and when the filter leaves
            // none.
            if (shown.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { BroadcastScreenSingletons.noMessagesText(this, wrap(currentComposer), 0) }
            } else {
                // Only the filtered list reaches the lazy list, along with the open and
                // acknowledge callbacks.
                LazyColumn(Modifier.fillMaxSize(), content = AppUiLambda(shown, onOpen, onAcknowledge, 3) as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
            }
        }
    }
}
