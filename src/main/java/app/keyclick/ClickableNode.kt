/*
 * ClickableNode makes a node clickable from activation keys, reports hover and press interactions
 * to an optional interaction source, and publishes click semantics. Key-down records a press per
 * key in pressedKeys, and the matching key-up removes it, emits a release and runs onClick. The
 * indication node built from indicationFactory is created lazily by ensureDelegate, and creation
 * waits for the first key, pointer or focus event when no source was supplied. update diffs the
 * new parameters, and resetPressState releases every outstanding interaction whenever the source
 * changes, the node is disabled or it detaches.
 */
package app.keyclick

import android.view.KeyEvent

import java.util.LinkedHashMap

import kotlinx.coroutines.launch

import app.keyclick.G
import app.keyclick.K_2
import app.keyclick.c0_2
import app.keyclick.s0_2

open class ClickableNode(
    var interactionSource: s.j_2?,
    var indicationFactory: c0_2?,
    var enabled: Boolean,
    var label: String?,
    var semanticsConfig: D0.g_2?,
    var onClick: () -> Unit,
) :
    w0.n_2(),
    w0.l0_2,
    o0.d_2,
    c0.c_2,
    w0.n0_2,
    w0.q0_2 {

    var pointerInputDelegate: ui.gesture.B_2? = null
    var disposable: w0.m_2? = null
    var pressInteraction: s.l_2? = null
    var hoverInteraction: s.g_2? = null
    val indicationNode = G()
    val pointerNode = K_2(interactionSource)
    /**
     * One entry per key, so a repeated key-down of a held key finds its entry and returns false
     * instead of emitting a second press.
     */
    val pressedKeys = LinkedHashMap<o0.a_2, s.l_2>()
    /**
     * Overwritten by every pointer event with the node's center, and used as the position of key
     * presses.
     */
    var lastPressPosition: Long = 0L
    var previousInteractionSource = interactionSource
    /**
     * True when a factory exists but no source was given. onAttach then skips ensureDelegate, so
     * the indication node is built on first key, pointer or focus input.
     */
    var hasDeferredFactory = interactionSource == null && indicationFactory != null
    val sentinel: s0_2 = defaultValue

    final override val shouldAutoInvalidate: Boolean get() = false

    final override fun V(): Boolean = true

    final override fun l(): Any = sentinel

    final override fun F(event: KeyEvent): Boolean {
        ensureDelegate()
        if (enabled) {
            if (a.a_2.s(o0.c_2.H(event), 2)) {
                // The key code is taken from the high 32 bits of E(event), not read from
                // event.keyCode.
                val keyCode = (o0.c_2.E(event) shr 32).toInt()
                // DPAD center, enter and numpad enter act as a click
                if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
                    // A press is recorded even without a source, so the later key-up can still
                    // match it and click.
                    if (!pressedKeys.containsKey(o0.a_2(d2.a_2.d(event.keyCode)))) {
                        val press = s.l_2(lastPressPosition)
                        pressedKeys[o0.a_2(d2.a_2.d(event.keyCode))] = press
                        if (interactionSource != null) {
                            // Emission runs in a launched coroutine, so the press reaches the
                            // source after this method has already returned true.
                            coroutineScope.launch { interactionSource?.b(press) }
                        }
                        return true
                    }
                    return false
                }
            }
        }
        // Key-up path. onClick runs only for an activation key-up whose key-down this node
        // recorded, and a release is emitted for that press.
        if (!enabled) return false
        if (!a.a_2.s(o0.c_2.H(event), 1)) return false
        val keyCode = (o0.c_2.E(event) shr 32).toInt()
        if (keyCode != 23 && keyCode != 66 && keyCode != 160) return false
        // Removing the entry makes each recorded press click at most once; a key-up with no
        // recorded key-down returns false without calling onClick.
        val press = pressedKeys.remove(o0.a_2(d2.a_2.d(event.keyCode))) ?: return false
        if (interactionSource != null) {
            coroutineScope.launch { interactionSource?.b(s.k_2(press)) }
        }
        onClick.invoke()
        return true
    }

    final override fun h(event: KeyEvent): Boolean = false

    /**
     * Does nothing once a delegate exists or when there is no factory. It creates a source if none
     * is set so that pointerNode and the new node share the same one.
     */
    fun ensureDelegate() {
        if (disposable == null) {
            val factory = indicationFactory ?: return
            if (interactionSource == null) {
                interactionSource = s.j_2()
            }
            pointerNode.n0(interactionSource)
            val node = factory.a(interactionSource!!)
            f0(node)
            disposable = node
        }
    }

    final override fun onAttach() {
        if (!hasDeferredFactory) {
            ensureDelegate()
        }
        if (enabled) {
            f0(indicationNode)
            f0(pointerNode)
        }
    }

    /**
     * A source created inside ensureDelegate (no source passed in) is dropped, so a new one is
     * made after reattach.
     */
    final override fun onDetach() {
        resetPressState()
        if (previousInteractionSource == null) {
            interactionSource = null
        }
        disposable?.let { h0(it) }
        disposable = null
    }

    fun update(
        interactionSource: s.j_2?,
        indicationFactory: c0_2?,
        enabled: Boolean,
        label: String?,
        semanticsConfig: D0.g_2?,
        onClick: () -> Unit,
    ) {
        var needReset = false
        // Press state is reset before the source is replaced, so the releases go to the source
        // that saw the presses.
        if (!previousInteractionSource.equals(interactionSource)) {
            resetPressState()
            previousInteractionSource = interactionSource
            this.interactionSource = interactionSource
            needReset = true
        }
        if (!this.indicationFactory.equals(indicationFactory)) {
            this.indicationFactory = indicationFactory
            needReset = true
        }
        if (this.enabled != enabled) {
            if (enabled) {
                f0(indicationNode)
                f0(pointerNode)
            } else {
                h0(indicationNode)
                h0(pointerNode)
                resetPressState()
            }
            w0.f_2.t(this).C()
            this.enabled = enabled
        }
        if (this.label != label) {
            this.label = label
            w0.f_2.t(this).C()
        }
        if (this.semanticsConfig != semanticsConfig) {
            this.semanticsConfig = semanticsConfig
            w0.f_2.t(this).C()
        }
        this.onClick = onClick
        // Recomputed from the new values. For example, with a factory set and the source going
        // from null to non-null, deferred turns false and, with no delegate yet, forces a rebuild.
        val deferred = previousInteractionSource == null && this.indicationFactory != null
        if (hasDeferredFactory != deferred) {
            hasDeferredFactory = deferred
            if (!deferred && disposable == null) {
                needReset = true
            }
        }
        // A deferred node with no delegate stays unbuilt; otherwise the old delegate is removed
        // and rebuilt with the current source and factory.
        if (needReset && (disposable != null || !this.hasDeferredFactory)) {
            disposable?.let { h0(it) }
            disposable = null
            ensureDelegate()
        }
        pointerNode.n0(this.interactionSource)
    }

    final override fun Z(
        pointerEvent: q0.h_2,
        pass: q0.i_2,
        bounds: Long,
    ) {
        // Center of the node's size, packed as x in the high and y in the low 32 bits
        val center = ((bounds shr 33) shl 32) or (((bounds shl 32) shr 33) and 0xFFFFFFFFL)
        val offsetX = (center shr 32).toInt()
        val offsetY = (center and 0xFFFFFFFFL).toInt()
        // Key presses therefore report the node's center, never the pointer's actual location.
        lastPressPosition = i4.d_2.h(offsetX, offsetY)
        ensureDelegate()
        if (enabled && pass == q0.i_2.Main) {
            val eventType = pointerEvent.c
            // Type 4 creates a hover interaction only when none is held, and type 5 emits s.h_2
            // for the held one and clears it. Both run only on the Main pass while enabled.
            if (q0.p_2.d(eventType, 4)) {
                coroutineScope.launch {
                    if (hoverInteraction == null) {
                        val enter = s.g_2()
                        interactionSource?.b(enter)
                        hoverInteraction = enter
                    }
                }
            } else if (q0.p_2.d(eventType, 5)) {
                coroutineScope.launch {
                    hoverInteraction?.let {
                        interactionSource?.b(s.h_2(it))
                        hoverInteraction = null
                    }
                }
            }
        }
        // Created once, and it then receives every pointer event on every pass, including while
        // disabled.
        if (pointerInputDelegate == null) {
            val newDelegate = ui.gesture.B_2(null, null, null) {}
            f0(newDelegate)
            pointerInputDelegate = newDelegate
        }
        pointerInputDelegate?.Z(pointerEvent, pass, bounds)
    }

    /**
     * Any held hover is released synchronously here before the delegate is told.
     */
    final override fun O() {
        val clickInteraction = interactionSource
        if (clickInteraction != null) {
            hoverInteraction?.let {
                clickInteraction.b(s.h_2(it))
            }
        }
        hoverInteraction = null
        pointerInputDelegate?.O()
    }

    final override fun d0(v: D0.v_2) {
        semanticsConfig?.let { D0.t_2.e(v, it.a) }
        val currentLabel = label
        val m = A.m_2(this, 28)
        val key = D0.i_2.b
        val config = v as D0.j_2
        // The label and the action built from this node are always set; the enabled state decides
        // whether pointerNode adds semantics or D0.r.i is set.
        config.b(key, D0.a_2(currentLabel, m))
        if (enabled) {
            pointerNode.d0(v)
        } else {
            config.b(D0.r.i, Unit)
        }
        // Runs last, so subclasses can add to what was set above.
        onSemanticsExtra(v)
    }

    open fun onSemanticsExtra(v: D0.v_2) = Unit

    final override fun o(focusState: c0.r) {
        // Gaining focus builds a deferred indication node, just as key or pointer input does.
        if (focusState.a()) {
            ensureDelegate()
        }
        if (enabled) {
            pointerNode.o(focusState)
        }
    }

    /**
     * Releases are emitted directly rather than in a coroutine. All three states are cleared even
     * without a source, so stale presses cannot click after a reset.
     */
    fun resetPressState() {
        val clickInteraction = interactionSource
        if (clickInteraction != null) {
            pressInteraction?.let {
                clickInteraction.b(s.k_2(it))
            }
            hoverInteraction?.let {
                clickInteraction.b(s.h_2(it))
            }
            pressedKeys.values.forEach { press ->
                clickInteraction.b(s.k_2(press))
            }
        }
        pressInteraction = null
        hoverInteraction = null
        pressedKeys.clear()
    }

    companion object {
        /**
         * A single shared s0_2 instance is returned by l() for every node.
         */
        val defaultValue: s0_2 = s0_2(2)
    }
}
