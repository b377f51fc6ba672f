package app.browse.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The pack browser's top-bar title. */
object BrowseSlots {
    private val titleText: @Composable () -> Unit = { Text("Online Packs") }

    @JvmField val title = T.b_2(false, -1893204155, BrowseTitle(titleText))
}

/** Hands a clean composable to T.b_2, which passes the compiled-form (wrapped) composer. */
private class BrowseTitle(private val content: @Composable () -> Unit) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (androidx.compose.runtime.Composer, Int) -> Any?).invoke(L.unwrap(composer), changed as Int)
}
