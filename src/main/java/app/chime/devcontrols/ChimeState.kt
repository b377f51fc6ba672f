package app.chime.devcontrols

import kotlinx.coroutines.flow.MutableStateFlow

/** The developer controls' simulated-time offset from the real clock, in milliseconds. */
object ChimeState {
    val offset = MutableStateFlow(0L)
}
