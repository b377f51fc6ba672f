/*
 * Downloads every sound of one pack into a per-pack folder under the app's files directory, saves
 * each file's path as it goes, then marks the pack downloaded. Any exception, such as a failed
 * HTTP status or a missing body, stops the loop and returns as a failed Result. Files and paths
 * already saved before the failure stay in place.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import java.io.File
import java.io.FileOutputStream

class SoundPackDownloader(private val repository: PackRepositoryImpl, private val packId: Long) {
    suspend fun download(): Result<Unit> = try {
        val sounds = repository.remotePackDao.getSoundsListForPack(packId)
        val dir = File(repository.context.filesDir, "downloaded_sound_packs/$packId").apply { mkdirs() }
        for (sound in sounds) {
            val file = File(dir, "quarter_${sound.quarterHint ?: 0}.mp3")
            val response = repository.clockApiService.downloadFile(sound.remoteUrl)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    FileOutputStream(file).use { out -> body.byteStream().use { it.copyTo(out) } }
                    repository.remotePackDao.updateSoundLocalPath(sound.id, file.absolutePath)
                } ?: throw IllegalStateException("Empty file: ${sound.remoteUrl}")
            } else throw retrofit2.HttpException(response) // a pack the server no longer has
        }
        // This line is reached only when every sound was written, so a partial download never sets
        // the flag.
        repository.remotePackDao.updateSoundPackDownloaded(packId, true)
        Result.success(Unit)
    } catch (e: Exception) { Result.failure(e) }
}
