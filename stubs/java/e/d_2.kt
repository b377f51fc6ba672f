// Stand-in for the R8 outline e.d_2 of Compose's Updater.set(compositeKeyHash, SetCompositeKeyHash).
package e

import L.unwrap
import androidx.compose.runtime.Composer

/** R8 outline of Updater.set(compositeKeyHash, SetCompositeKeyHash)'s body (the caller did the check). */
object d_2 {
    @JvmStatic fun o(hash: Int, composer: Any, hash2: Int, setter: Function2<*, *, *>) {
        val c = unwrap(composer)
        c.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        c.apply(hash2, setter as Any?.(Int) -> Unit)
    }
}
