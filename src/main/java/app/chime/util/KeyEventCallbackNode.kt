/*
 * KeyEventCallbackNode wraps each KeyEvent in b_2 and passes it to optional callbacks. A missing
 * callback reports the event as not handled by returning false.
 */
package app.chime.util

import android.view.KeyEvent

import X.n_2
import app.chime.util.b_2
import app.chime.util.d_2

class KeyEventCallbackNode : n_2(), d_2 {
    var onKeyEvent: ((b_2) -> Boolean)? = null
    var onKeyEventFallback: ((b_2) -> Boolean)? = null

    override fun F(event: KeyEvent): Boolean {
        return onKeyEvent?.invoke(b_2(event)) ?: false
    }

    override fun h(event: KeyEvent): Boolean {
        return onKeyEventFallback?.invoke(b_2(event)) ?: false
    }
}
