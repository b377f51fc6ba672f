/*
 * Makes a sound pack the active chime set. It reads the pack's sounds, downloads the pack first if
 * needed, then passes each local file path to chimeRepository by quarter and marks the pack as
 * applied. Any exception becomes a failed Result.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import java.io.File

suspend fun PackRepositoryImpl.applySoundPack(packId: Long): Result<Unit> {
    return try {
        var sounds = remotePackDao.getSoundsListForPack(packId)
        // Download the pack first when it has no sounds yet or any sound file is missing locally
        if (sounds.isEmpty() || sounds.any { it.localFilePath == null || !File(it.localFilePath!!).exists() }) {
            val downloadResult = downloadSoundPack(packId)
            if (downloadResult.isFailure) return downloadResult
            // The list is re-read so the loop sees the paths the download stored.
            sounds = remotePackDao.getSoundsListForPack(packId)
        }
        sounds.forEach { sound ->
            val path = sound.localFilePath ?: return@forEach
            // Sounds still without a file after the download are skipped, so the apply does not
            // fail.
            if (!File(path).exists()) return@forEach
            // Apply to all 4 quarters (or just the hinted quarter)
            val quarter = sound.quarterHint
            if (quarter != null) {
                chimeRepository.setQuarterSound(quarter, path)
            } else {
                chimeRepository.setQuarterSound(0, path)
                chimeRepository.setQuarterSound(15, path)
                chimeRepository.setQuarterSound(30, path)
                chimeRepository.setQuarterSound(45, path)
            }
        }
        // This runs even when every sound was skipped.
        remotePackDao.setAppliedSoundPack(packId)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
