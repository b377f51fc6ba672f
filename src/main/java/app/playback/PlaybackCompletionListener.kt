/*
 * When the media player finishes, sets the shared finished flag and then tells the service that
 * playback completed.
 */
package app.playback

import android.media.MediaPlayer
import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import kotlin.jvm.internal.Ref

class PlaybackCompletionListener(
    val finished: Ref.BooleanRef,
    val service: ChimePlayService,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        finished.element = true
        service.onPlaybackComplete()
    }
}
