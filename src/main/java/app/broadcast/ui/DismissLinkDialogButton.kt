/*
 * Draws the link dialog's dismiss button as a (composer, changed) function. It keeps one
 * StateSetAction click handler in the composer and draws the button with the shared cancel label.
 */
package app.broadcast.ui

import L.q_2
import app.main.StateSetAction

/** The link dialog's dismiss button: closes the dialog (sets its flag false). */
class DismissLinkDialogButton(val showLinkDialog: L.f0_2, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as q_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.L()
            return Unit
        }
        composer.Q(-402318860)
        var onClick = composer.G()
        // A new handler is built and stored only when showLinkDialog differs from the stored one
        // or the slot holds L.l_2.a, so other recompositions reuse the same handler.
        if (composer.f(showLinkDialog) || onClick === L.l_2.a) {
            onClick = StateSetAction(showLinkDialog.real, 6)
            composer.a0(onClick)
        }
        composer.p(false)
        I.U0_2.i(onClick as () -> Any?, null, false, null, null, null, null, null, null, BroadcastScreenSingletons.cancelLabel, composer, 805306368, 510)
        return Unit
    }
}
