/*
 * Applies an icon pack through the view model's repository, then writes either a success text or
 * the failure's exception message to statusMessage.
 */
package app.browse.ui

import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

suspend fun applyIconPackCoroutine(viewModel: PackBrowserViewModel, packId: Long) {
        val result = viewModel.packRepository.applyIconPack(packId)
        if (result.isSuccess) {
            viewModel.statusMessage.value = "Icon pack applied to clock face"
        } else {
            viewModel.statusMessage.value = "Failed to apply icon pack: ${result.exceptionOrNull()?.message}"
        }
    }
