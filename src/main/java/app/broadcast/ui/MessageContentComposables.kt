package app.broadcast.ui

import L.q_2

/**
 * The inbox's text pieces as button or box content (scope, composer, changed), one shared instance
 * per mode (BroadcastScreenSingletons wraps them): 0 the card's open link button, 1 the link dialog's confirm
 * label, 2 its dismiss label, 3 the empty inbox, 4 the card's acknowledge button.
 */
class MessageContentComposables(val mode: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as L.m_2
        if (((changedArg as Number).toInt() and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            val text = when (mode) {
                0 -> "Open Link"
                1 -> "Open"
                2 -> "Cancel"
                3 -> "No messages"
                else -> "Acknowledge"
            }
            I.x2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }

    companion object {
        @JvmField val OPEN_LINK = MessageContentComposables(0)
        @JvmField val OPEN = MessageContentComposables(1)
        @JvmField val CANCEL = MessageContentComposables(2)
        @JvmField val NO_MESSAGES = MessageContentComposables(3)
        @JvmField val acknowledgeButton = T.b_2(false, -1435447186, MessageContentComposables(4))
    }
}
