/*
 * Adapts IconPackCardContent to an untyped three-argument call: the scope and changed arguments
 * are ignored, and the composable runs with the unwrapped composer and 0.
 */
package app.browse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import j3.OnlineIconPack

/** An icon pack card's content (ColumnScope, composer, changed): IconPackCardContent for the pack. */
class IconPackItemContent(
    val pack: OnlineIconPack,
    val downloadingPackId: Long?,
    val onDownload: (Any?) -> Any?,
    val onApply: (Any?) -> Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Pack ids reach onDownload and onApply boxed as Any?.
        val content: @Composable () -> Unit = { IconPackCardContent(pack, downloadingPackId, { onDownload(it) }, { onApply(it) }) }
        (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
        return Unit
    }
}
