package app.broadcast.ui2

import L.wrap
import X.asO2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.broadcast.ui.MessageScreenComposable
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity

@Composable
fun BroadcastCard(
    entity: BroadcastEntity,
    onAcknowledge: (Any?) -> Any?,
    modifier: Modifier = Modifier,
) {
    // Cannot be dismissed; the broadcast has to be acknowledged
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // usePlatformDefaultWidth is off, so the card content sets its own width.
        MessageScreenComposable(modifier.asO2(), entity, onAcknowledge).invoke(wrap(currentComposer), 0)
    }
}
