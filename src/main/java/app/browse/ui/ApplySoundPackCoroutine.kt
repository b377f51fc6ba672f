/*
 * Applies a sound pack through the view model's repository, then sets statusMessage to a success
 * text or to the failing exception's message.
 */
package app.browse.ui

import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

suspend fun applySoundPackCoroutine(viewModel: PackBrowserViewModel, packId: Long) {
        val result = viewModel.packRepository.applySoundPack(packId)
        if (result.isSuccess) {
            viewModel.statusMessage.value = "Sound pack applied to chime quarters"
        } else {
            viewModel.statusMessage.value = "Failed to apply sound pack: ${result.exceptionOrNull()?.message}"
        }
    }
