/*
 * Runs one of two view model actions as a no-argument function, chosen by variant, and always
 * returns Unit.
 */
package app.browse.ui

import androidx.lifecycle.b0_2
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import kotlinx.coroutines.launch

class PackBrowserAction(
    val viewModel: PackBrowserViewModel,
    val variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            // Only variant 0 launches a coroutine; any other variant stops the preview at once.
            0 -> b0_2.i(viewModel).launch { viewModel.refreshPacks() }

            else -> viewModel.stopPreview()
        }
        return Unit
    }
}
