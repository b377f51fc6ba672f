package chimes

/** A chime row's sound. */
typealias ChimeOption = app.audio.ChimeSound
