package app.broadcast.ui

import L.unwrap
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Texts of the inbox's link dialog and list by mode (compiled-form content): 0 the dialog's title,
 * 1 its confirm label, 2 its dismiss label, 3 the empty list.
 */
class MessageContentComposables private constructor(private val mode: Int) : O3.e_2 {
    private val content: @Composable () -> Unit = {
        Text(
            when (mode) {
                0 -> "Open in Browser?"
                1 -> "Open"
                2 -> "Cancel"
                else -> "No messages yet"
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Any?).invoke(unwrap(composer), changed as Int)

    companion object {
        @JvmField val OPEN_BROWSER_DIALOG = MessageContentComposables(0)
        @JvmField val MESSAGES_CONTENT = MessageContentComposables(1)
        @JvmField val LINK_DIALOG = MessageContentComposables(2)
        @JvmField val EMPTY_CONTENT = MessageContentComposables(3)
    }
}
