package app.browse.ui

import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

suspend fun downloadIconPackCoroutine(viewModel: PackBrowserViewModel, packId: Long) {
        // selectedPack holds packId only while the repository call runs, and is cleared before the
        // result message is written.
        viewModel.selectedPack.value = packId
        val result = viewModel.packRepository.downloadIconPack(packId)
        viewModel.selectedPack.value = null
        if (result.isSuccess) {
            viewModel.pendingPack.value = "Icon pack downloaded successfully"
        } else {
            viewModel.pendingPack.value = "Failed to download icon pack: ${result.exceptionOrNull()?.message}"
        }
    }
