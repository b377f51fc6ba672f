package app.browse.ui

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.b0_2
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import kotlinx.coroutines.launch
import model.PackChime

class PackBrowserCallback(
    val viewModel: PackBrowserViewModel,
    val variant: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Variants 0 to 3 expect a Long id and each launches a different job. Any other variant
        // expects a PackChime and starts an audio preview.
        when (variant) {
            0 -> b0_2.i(viewModel).launch(block = FirstPackIdJob(viewModel, value as Long, null))

            1 -> b0_2.i(viewModel).launch(block = SecondPackIdJob(viewModel, value as Long, null))

            2 -> b0_2.i(viewModel).launch(block = ThirdPackIdJob(viewModel, value as Long, null))

            3 -> b0_2.i(viewModel).launch(block = FourthPackIdJob(viewModel, value as Long, null))

            else -> {
                val pack = value as PackChime
                val uiState = viewModel.statusMessage
                try {
                    viewModel.stopPreview()
                    // The status is set to the pack id before the player is built, so the catch
                    // below must reset it to null when setup fails.
                    uiState.value = pack.id

                    val volume = pack.previewUrl

                    val player = MediaPlayer()
                    player.setAudioAttributes(AudioAttributes.Builder().setContentType(2).setUsage(1).build())
                    // previewUrl is used when present. Otherwise the full audioUrl is played.
                    player.setDataSource(volume ?: pack.audioUrl)
                    player.setOnCompletionListener(PreviewCompletionListener(viewModel, 0))
                    player.setOnErrorListener(PreviewErrorListener(viewModel, 0))
                    player.prepareAsync()
                    player.setOnPreparedListener(StartOnPreparedListener(player))
                    // mediaPlayer is assigned only after every setup call succeeded. A player
                    // whose setup threw is never stored.
                    viewModel.mediaPlayer = player
                } catch (e: Exception) {
                    uiState.value = null
                    // Any setup exception ends here, with the message stored in iconPacks and the
                    // status cleared.
                    viewModel.iconPacks.value = "Unable to play audio preview"
                }
            }
        }
        return Unit
    }
}
