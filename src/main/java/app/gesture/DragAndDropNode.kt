/*
 * Tracks which descendant drop node the drag is currently over and forwards drag events down that
 * chain. Each node holds one child. On every event, handleDragEvent picks that child again, sends
 * enter and exit notices when it changes, and recurses into it, so each level keeps its own
 * current child. Detaching or exiting clears the held child.
 */
package app.gesture

import A.i_2
import B3.p_2
import X.n_2
import android.view.DragEvent
import common.DragEventContext
import i4.d_2
import kotlin.jvm.internal.Ref
import w0.f_2
import w0.m_2
import w0.q0_2

class DragAndDropNode : n_2(), q0_2, m_2 {

    var child: DragAndDropNode? = null

    /**
     * Returns the shared traversal key, so traversals of this kind can find these nodes.
     */
    override fun l(): Any {
        return DragAndDropTraversalKey.key
    }

    fun hitTestDescendants(dragContext: DragEventContext): Boolean {
        return child?.hitTestDescendants(dragContext) ?: false
    }

    fun dispatchDragEntered(dragContext: DragEventContext) {
        child?.dispatchDragEntered(dragContext)
    }

    fun dispatchDragExited(dragContext: DragEventContext) {
        // Forwarding first and then clearing makes an exit cascade down the whole chain and leaves
        // every level with no current child.
        this.child?.dispatchDragExited(dragContext)
        this.child = null
    }

    fun dispatchDragMoved(dragContext: DragEventContext) {
        child?.dispatchDragMoved(dragContext)
    }

    fun handleDragEvent(dragContext: DragEventContext) {
        val localChild = this.child
        // Keep the current child while the drag stays inside it, otherwise search the descendants
        val hitsChild = localChild != null &&
            (dragContext.event as DragEvent).let { dragEvent ->
                p_2.f(localChild, d_2.h(dragEvent.x, dragEvent.y))
            }
        val currentChild = if (hitsChild) {
            localChild
        } else if (!node.isAttached) {
            null
        } else {
            // The traversal lambda writes the matching descendant into this reference; it stays
            // null when nothing matches.
            val found = Ref.ObjectRef<q0_2?>()
            f_2.x(this, i_2(found, this, dragContext, 4))
            found.element as DragAndDropNode?
        }

        when {
            currentChild != null && localChild == null -> {
                currentChild.dispatchDragEntered(dragContext)
                currentChild.handleDragEvent(dragContext)
            }
            currentChild == null && localChild != null -> {
                localChild.dispatchDragExited(dragContext)
            }
            currentChild != localChild -> {
                currentChild?.let {
                    it.dispatchDragEntered(dragContext)
                    it.handleDragEvent(dragContext)
                }
                localChild?.dispatchDragExited(dragContext)
            }
            else -> {
                currentChild?.handleDragEvent(dragContext)
            }
        }
        // Stored last, so the next event compares against the child chosen now.
        this.child = currentChild
    }

    override fun onDetach() {
        child = null
    }
}
