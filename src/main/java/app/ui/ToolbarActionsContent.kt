/*
 * Adapts the pack browser's top-bar content to a three-argument function: invoke hands the scope,
 * the unwrapped composer and the changed flags straight to the composable lambda held in content.
 */
package app.ui

import L.unwrap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.collectAsState
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

/**
 * The pack browser's top-bar actions (compiled-form RowScope content): a refresh button, hidden
 * while a refresh runs, that fetches both pack lists again.
 */
class ToolbarActionsContent(
    @Suppress("unused") private val kind: Int,
    private val viewModel: PackBrowserViewModel,
    @Suppress("unused") private val state: L.f0_2,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Collecting isBrowseRefreshingFlow as state recomposes this content whenever the flag
     * changes, so the button appears and disappears with it.
     */
    private val content: @Composable (Any?) -> Unit = {
        if (!viewModel.isBrowseRefreshingFlow.collectAsState().value) {
            IconButton(onClick = { viewModel.refresh() }) { Icon(Icons.Filled.Refresh, "Refresh packs") }
        }
    }

    /**
     * changed must be an Int, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (content as ComposableLambda).invoke(scope, unwrap(composer), changed as Int)
}
