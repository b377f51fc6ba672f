package app.browse.ui

import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

suspend fun downloadIconPackCoroutine(viewModel: PackBrowserViewModel, packId: Long) {
        // downloadingPackId holds packId only while the repository call runs, and is cleared before the
        // result message is written.
        viewModel.downloadingPackId.value = packId
        val result = viewModel.packRepository.downloadIconPack(packId)
        viewModel.downloadingPackId.value = null
        if (result.isSuccess) {
            viewModel.statusMessage.value = "Icon pack downloaded successfully"
        } else {
            viewModel.statusMessage.value = "Failed to download icon pack: ${result.exceptionOrNull()?.message}"
        }
    }
