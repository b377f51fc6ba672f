package app.browse.ui

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.b0_2
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import kotlinx.coroutines.launch
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity

class PackBrowserCallback(
    val viewModel: PackBrowserViewModel,
    val variant: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Variants 0 to 3 expect a Long id and each launches a different job. Any other variant
        // expects a RemoteSoundEntity and starts an audio preview.
        when (variant) {
            0 -> b0_2.i(viewModel).launch { downloadIconPackCoroutine(viewModel, value as Long) }

            1 -> b0_2.i(viewModel).launch { applyIconPackCoroutine(viewModel, value as Long) }

            2 -> b0_2.i(viewModel).launch { downloadSoundPackCoroutine(viewModel, value as Long) }

            3 -> b0_2.i(viewModel).launch { applySoundPackCoroutine(viewModel, value as Long) }

            else -> {
                val pack = value as RemoteSoundEntity
                val previewSoundId = viewModel.previewSoundId
                var player: MediaPlayer? = null
                try {
                    viewModel.stopPreview()
                    // The previewing id is set before the player is built, so the catch
                    // below must reset it to null when setup fails.
                    previewSoundId.value = pack.id

                    val localFile = pack.localFilePath

                    player = MediaPlayer()
                    player.setAudioAttributes(AudioAttributes.Builder().setContentType(2).setUsage(1).build())
                    // The downloaded file is played when present. Otherwise the remote URL is streamed.
                    player.setDataSource(localFile ?: pack.remoteUrl)
                    player.setOnCompletionListener(PreviewCompletionListener(viewModel, 0))
                    player.setOnErrorListener(PreviewErrorListener(viewModel, 0))
                    player.prepareAsync()
                    player.setOnPreparedListener(StartOnPreparedListener(player))
                    // mediaPlayer is assigned only after every setup call succeeded. A player
                    // whose setup threw is released below instead.
                    viewModel.mediaPlayer = player
                } catch (e: Exception) {
                    player?.release()
                    previewSoundId.value = null
                    // Any setup exception ends here, with the message stored in statusMessage and
                    // the previewing id cleared.
                    viewModel.statusMessage.value = "Unable to play audio preview"
                }
            }
        }
        return Unit
    }
}
