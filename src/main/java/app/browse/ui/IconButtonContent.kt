package app.browse.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** An icon button's icon (composer, changed); kind 2, a chime row's: stop while its sound plays, else play. */
class IconButtonContent(val active: Boolean, val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = {
            Icon(if (active) Icons.Default.Close else Icons.Default.PlayArrow, contentDescription = if (active) "Stop" else "Play")
        }
        (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
        return Unit
    }
}
