package pickers

import app.audio.ChimeSound

/** A chime row's click, on the row (kind 0) or its radio button (kind 1): the sound becomes the selection. */
class ChimeSelectClick(val chime: ChimeSound, val selection: L.f0_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        selection.setValue(chime.key)
        return Unit
    }
}
