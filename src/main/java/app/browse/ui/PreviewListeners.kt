package app.browse.ui

import android.media.MediaPlayer
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel

/** A finished preview stops the player and clears the previewing id. */
class PreviewCompletionListener(val viewModel: PackBrowserViewModel, val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) = viewModel.stopPreview()
}

/** A failed preview stops the player and clears the previewing id; the error is handled. */
class PreviewErrorListener(val viewModel: PackBrowserViewModel, val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        viewModel.stopPreview()
        return true
    }
}

/** The preview starts once the player is prepared. */
class StartOnPreparedListener(val player: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) = player.start()
}
