package actions

import app.audio.ChimeSound

/** A chime row's play/stop button: the row's sound goes to the action. */
class ChimeActionClick(val onAction: (Any?) -> Any?, val chime: ChimeSound) : () -> Any? {
    override fun invoke(): Any? = onAction(chime)
}
