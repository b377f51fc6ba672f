/*
 * Downloads every icon of a pack into filesDir/downloaded_icon_packs/<packId>, one after another,
 * and stores each saved path. The first failure throws into the catch, so the pack is flagged
 * downloaded only when all icons are saved.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import java.io.File
import java.io.FileOutputStream

suspend fun PackRepositoryImpl.downloadIconPack(packId: Long): Result<Unit> = try {
    val icons = remotePackDao.getIconsListForPack(packId)
    val dir = java.io.File(context.filesDir, "downloaded_icon_packs/$packId").apply { mkdirs() }
    icons.forEach { icon ->
        val ext = if (icon.remoteUrl.endsWith(".svg", ignoreCase = true)) "svg" else "png"
        // Icons with no slot share slot_0, so the last one written wins.
        val file = java.io.File(dir, "slot_${icon.slot ?: 0}.$ext")
        val response = clockApiService.downloadFile(icon.remoteUrl)
        // A failed response (a pack the server no longer has) or an empty body fails the download.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                FileOutputStream(file).use { output ->
                    body.byteStream().use { input -> input.copyTo(output) }
                }
                remotePackDao.updateIconLocalPath(icon.id, file.absolutePath)
            } else throw IllegalStateException("Empty file: ${icon.remoteUrl}")
        } else throw retrofit2.HttpException(response)
    }
    remotePackDao.updateIconPackDownloaded(packId, true)
    Result.success(Unit)
} catch (e: Exception) {
    Result.failure(e)
}
