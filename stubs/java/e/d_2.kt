// Stand-in for the R8 outlines in e.d_2: Compose's Updater.set(compositeKeyHash, SetCompositeKeyHash), string concatenation, the end of clipPath.
package e

import L.unwrap
import androidx.compose.runtime.Composer

/** R8 outline of Updater.set(compositeKeyHash, SetCompositeKeyHash)'s body (the caller did the check). */
object d_2 {
    /** R8 outline of a string concatenation: prefix + value */
    @JvmStatic fun e(value: Int, prefix: String): String = prefix + value

    /** R8 outline of the end of a clipPath block: restore the canvas and the context's size. */
    @JvmStatic fun r(ctx: g0.DrawCtx, size: androidx.compose.ui.geometry.Size) {
        ctx.real.canvas.restore()
        ctx.real.size = size
    }

    @JvmStatic fun o(hash: Int, composer: Any, hash2: Int, setter: Function2<*, *, *>) {
        val c = unwrap(composer)
        c.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        c.apply(hash2, setter as Any?.(Int) -> Unit)
    }
}
