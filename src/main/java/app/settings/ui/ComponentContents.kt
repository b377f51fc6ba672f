package app.settings.ui

import app.broadcast.ui2.ButtonContent

/** Shared button contents: the urgent dialog's "Acknowledge & Continue". */
object ComponentContents {
    @JvmField val acknowledgeButtonContent = T.b_2(false, -1430251497, ButtonContent)
}
