/*
 * Runs as a foreground service that plays one quarter-hour chime for each start command it
 * receives. onStartCommand posts a silent ongoing notification with a skip action, cancels any
 * earlier chime job and launches playChime on an IO coroutine. playChime reads the tenant settings
 * and chime config and checks the feature flag, the skip window and ChimeRules. If the chime
 * should play, it picks the quarter's sound, takes transient ducking audio focus and calls
 * playSound, which plays the sound with a timed fade. It records the outcome with the reliability
 * tracker, then stopPlayback releases the player, abandons focus and stops the service. The fields
 * mediaPlayer, audioFocusRequest and playbackJob are shared between the main-thread callbacks and
 * these coroutines.
 */
package com.zalmevio.chimeclock.feature.chime.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.audio.ChimeSound
import app.audio.ChimeSoundResolver
import j3.ChimeConfig
import j3.QuarterHour
import app.chime.rules.ChimeRules
import app.clock.async.ChimeRepository
import app.compat.ForegroundCompat

import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.R
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.feature.chime.receiver.SkipChimeReceiver

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint
class ChimePlayService : Service() {

    /**
     * SupervisorJob keeps one failed chime coroutine from cancelling the scope for later ones; the
     * IO dispatcher carries the flow reads and the blocking prepare in playSound.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the most recent chime coroutine, so the next start command can cancel it and wait for
     * it.
     */
    private var playbackJob: Job? = null
    /**
     * Set by playSound only after a player exists, and cleared by stopPlayback or by the
     * cancellation branch of playChime.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    /**
     * Kept so stopPlayback can abandon exactly the request that was granted.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    @Inject lateinit var chimeRepository: ChimeRepository
    @Inject lateinit var tenantPreferencesDataSource: TenantPreferencesDataSource
    @Inject lateinit var chimeReliabilityTracker: ChimeReliabilityTracker

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        (applicationContext as ChimeClockApp).component.inject(this)
        // May be null: the ringer then counts as normal, and focus counts as denied, so nothing
        // plays.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The channel must exist before onStartCommand posts the foreground notification on it.
        createPlaybackChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled first so no chime coroutine keeps running once the player below
        // has been released.
        scope.cancel()
        stopPlayback()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no intent or no extra, the rules are checked against the current time.
        val triggerMillis = intent?.getLongExtra(EXTRA_TRIGGER_MILLIS, System.currentTimeMillis()) ?: System.currentTimeMillis()
        
        // Setup Foreground Service Notification
        val skipIntent = Intent(this, SkipChimeReceiver::class.java)
        // The fixed request code and FLAG_UPDATE_CURRENT make every chime reuse one pending intent
        // for the skip action.
        val skipPendingIntent = PendingIntent.getBroadcast(
            this,
            REQUEST_CODE_SKIP_CHIME,
            skipIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, CHIME_PLAYBACK_CHANNEL_ID)
            .setContentTitle("Chime Clock")
            .setContentText("Quarter chime active")
            .setSmallIcon(R.drawable.ic_notification_badge_sheild)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOngoing(true)
            .setSilent(true)
            .addAction(0, "Skip Next Chime", skipPendingIntent)
            .build()

        // From Q on, the notification goes through ForegroundCompat; below Q it is posted with the
        // fixed notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.startForeground(this, notification)
        } else {
            startForeground(CHIME_PLAYBACK_NOTIFICATION_ID, notification)
        }

        // A new start command replaces any chime still in progress, once that one has let go of
        // its player.
        val previous = playbackJob
        previous?.cancel()
        // The join runs inside the new coroutine, so onStartCommand returns at once instead of
        // blocking the main thread.
        playbackJob = scope.launch {
            previous?.join()
            playChime(triggerMillis)
        }

        // The service is not restarted after its process is killed; a missed chime waits for the
        // next start command.
        return START_NOT_STICKY
    }

    private suspend fun playChime(triggerMillis: Long) {
        try {
            // first() takes the current settings snapshot rather than following later changes.
            val settings = tenantPreferencesDataSource.tenantFlow.first()
            
            // Check feature flag
            if (!settings.featureChimes) {
                stopPlayback()
                return
            }

            // Check skip status
            if (settings.skipNextChimeUntilMillis >= triggerMillis) {
                chimeReliabilityTracker.recordAttempt(true) // Skipped is successful
                stopPlayback()
                return
            }

            // Pull user chime preferences
            val config = chimeRepository.preferencesFlow.first()
            
            // Check mute status
            val isPhoneMuted = (audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL) != AudioManager.RINGER_MODE_NORMAL
            
            // A chime the rules reject is also recorded as a success; only focus denial and
            // exceptions record failures.
            if (!ChimeRules.shouldPlay(config, triggerMillis, isPhoneMuted)) {
                chimeReliabilityTracker.recordAttempt(true)
                stopPlayback()
                return
            }

            // Determine Quarter
            val calendar = Calendar.getInstance().apply { timeInMillis = triggerMillis }
            val minute = calendar.get(Calendar.MINUTE)
            // The quarter comes from the trigger's minute in the default time zone, not from the
            // time this code runs.
            val quarter = QuarterHour.fromMinute(minute)

            // Resolve Sound
            val soundKey = if (config.singleSoundForAll) {
                config.soundFor00
            } else {
                when (quarter) {
                    QuarterHour.Q00 -> config.soundFor00
                    QuarterHour.Q15 -> config.soundFor15
                    QuarterHour.Q30 -> config.soundFor30
                    QuarterHour.Q45 -> config.soundFor45
                }
            }

            val chimeSound = ChimeSoundResolver.resolve(this, soundKey)

            // Request transient audio focus, letting other audio duck
            val manager = audioManager
            val success = if (manager != null) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

                // Delayed gain is turned off, so the request is either granted now or counted as
                // denied.
                val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(false)
                    .build()
                audioFocusRequest = request

                manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                false
            }

            if (!success) {
                // Audio focus denied; skip playback.
                android.util.Log.w("ChimePlayService", "Audio focus request denied; skipping playback.")
                chimeReliabilityTracker.recordAttempt(false)
                stopPlayback()
                return
            }

            // Execute playback
            playSound(chimeSound, config)
            // This runs only after playSound returns, whether the sound ended on its own, faded
            // out or was cut off at the cap.
            chimeReliabilityTracker.recordAttempt(true)
            stopPlayback()

        } catch (e: Exception) {
            // Cancelled by a newer start command (or onDestroy): its player goes, but this is no
            // failed chime and the service stays for the newer one.
            if (e is CancellationException) {
                // Catching Exception also catches CancellationException, so this branch releases
                // the player and rethrows to keep the coroutine cancelled. It skips stopPlayback,
                // whose stopSelf would end the service the newer command is using.
                mediaPlayer?.release()
                mediaPlayer = null
                throw e
            }
            android.util.Log.e("ChimePlayService", "Error during chime playback", e)
            // Any other failure, including a missing or broken sound, is recorded as a failed
            // attempt.
            chimeReliabilityTracker.recordAttempt(false)
            stopPlayback()
        }
    }

    private suspend fun playSound(sound: ChimeSound, config: ChimeConfig) {
        val player = try {
            if (sound.isBuiltIn && sound.resId != null) {
                // MediaPlayer.create prepares the resource itself; a file path is set up by hand
                // and prepared synchronously on the IO thread.
                MediaPlayer.create(this, sound.resId)
            } else if (sound.filePath != null) {
                MediaPlayer().apply {
                    try {
                        setDataSource(sound.filePath)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build()
                        )
                        prepare()
                    } catch (e: Exception) {
                        // A player whose setup threw is released here; it was never stored.
                        release()
                        throw e
                    }
                }
            } else {
                // A sound with neither a resource nor a file path yields null, which leads to the
                // exception below and a failed attempt.
                null
            }
        } catch (e: Exception) {
            android.util.Log.e("ChimePlayService", "Failed to initialize MediaPlayer", e)
            throw e
        }

        if (player == null) {
            throw IllegalStateException("No MediaPlayer for chime sound ${sound.key}")
        }

        mediaPlayer = player
        player.setVolume(config.volume, config.volume)

        // ended is completed with true on natural completion and false on error; any later
        // complete call is ignored.
        val ended = CompletableDeferred<Boolean>()
        var isCompleted = false
        // The listeners only signal the end (true) or an error (false); playChime releases the
        // player and stops the service once the attempt is recorded.
        player.setOnCompletionListener {
            isCompleted = true
            ended.complete(true)
        }
        player.setOnErrorListener { _, _, _ ->
            ended.complete(false)
            // Returning true marks the error as handled, so the completion listener is not also
            // called.
            true
        }

        player.start()

        // Handle fade out logic
        val maxDurationMs = config.maxDurationSeconds * 1000L
        val fadeDurationMs = config.fadeDurationMs.coerceAtMost(maxDurationMs.toInt()).toLong()
        // Example: maxDurationSeconds 10 and fadeDurationMs 3000 give a 7000 ms wait, then the
        // fade. A 15000 ms fade is clamped to 10000 ms and starts at once.
        val delayBeforeFadeMs = (maxDurationMs - fadeDurationMs).coerceAtLeast(0)

        // The result is null on timeout, true on natural completion and false on a player error,
        // which becomes an exception.
        val finished = withTimeoutOrNull(delayBeforeFadeMs) { ended.await() }
        if (finished == false) throw IllegalStateException("Chime playback failed")

        // A chime that ended before the fade point has nothing left to fade.
        if (isCompleted || !player.isPlaying) {
            return
        }

        // Fade out
        val steps = 20
        // Steps run from 20 down to 0, giving 21 volume levels. With a 3000 ms fade, each step
        // lasts 150 ms and the volume drops by a twentieth of config.volume until it reaches zero.
        val fadeStep = fadeDurationMs / steps
        val initialVolume = config.volume

        for (i in steps downTo 0) {
            if (!player.isPlaying) break
            val vol = (i.toFloat() / steps) * initialVolume
            player.setVolume(vol, vol)
            delay(fadeStep)
        }

        // Here the player is only stopped; playChime's call to stopPlayback releases it.
        if (player.isPlaying) {
            player.stop()
        }
    }

    private fun stopPlayback() {
        // Errors from stop or release are swallowed so that focus release, foreground removal and
        // stopSelf still run.
        try {
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
        } catch (e: Exception) {
            // Ignore
        }
        mediaPlayer = null

        val manager = audioManager
        if (manager != null) {
            audioFocusRequest?.let { manager.abandonAudioFocusRequest(it) }
            audioFocusRequest = null
        }

        // Removes the notification and ends the service on every path through playChime except
        // cancellation.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun createPlaybackChannel() {
        val manager = getSystemService(NotificationManager::class.java)
        val channel = NotificationChannel(
            CHIME_PLAYBACK_CHANNEL_ID,
            "Chime Playback",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Shows low-importance notification while chime plays"
            // The channel plays no sound and does not vibrate, so the notification adds nothing
            // over the chime.
            setSound(null, null)
            enableVibration(false)
        }
        manager?.createNotificationChannel(channel)
    }

    companion object {
        /**
         * Key for the trigger time that callers put into the start intent.
         */
        const val EXTRA_TRIGGER_MILLIS = "extra_trigger_millis"
        private const val CHIME_PLAYBACK_CHANNEL_ID = "chime_playback_channel"
        /**
         * This id is used only by the pre-Q startForeground call.
         */
        private const val CHIME_PLAYBACK_NOTIFICATION_ID = 2001
        private const val REQUEST_CODE_SKIP_CHIME = 3001
    }
}
