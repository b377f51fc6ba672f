package app.playback

import com.zalmevio.chimeclock.feature.chime.service.ChimePlayService
import kotlinx.coroutines.CoroutineScope

// Coroutine body that plays the chime for [triggerMillis] on [service].
fun chimePlayBlock(service: ChimePlayService, triggerMillis: Long): suspend CoroutineScope.() -> Unit = {
    service.playChime(triggerMillis)
}
