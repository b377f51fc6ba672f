package app.browse.ui

import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

/**
 * PackDownloadJob's steps, as Kotlin: Java cannot call the Result-returning suspend fun of the
 * repository. downloadingPackId holds packId while the download runs; a null exception message
 * shows as "null".
 */
suspend fun downloadSoundPackCoroutine(viewModel: PackBrowserViewModel, packId: Long) {
    viewModel.downloadingPackId.value = packId
    val result = viewModel.packRepository.downloadSoundPack(packId)
    viewModel.downloadingPackId.value = null
    if (result.isSuccess) {
        viewModel.statusMessage.value = "Sound pack downloaded successfully"
    } else {
        viewModel.statusMessage.value = "Failed to download sound pack: ${result.exceptionOrNull()?.message}"
    }
}
