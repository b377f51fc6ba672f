/*
 * Traversal callback whose behaviour is chosen by kind and which shares a boolean holder with its
 * caller. Kind 0 continues through attached drop nodes and skips detached subtrees. Kind 1 records
 * a flag in the holder and returns whether to keep going. Any other kind cancels the traversal at
 * the first visited node whose d flag is set.
 */
package app.gesture

import common.DragEventContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import q.c0_2
import ui.gesture.l_2
import w0.p0_2
import w0.q0_2

class ScrollTraversalLambda(
    val holder: Ref.BooleanRef,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    constructor(
        dragContext: DragEventContext,
        node: DragAndDropNode,
        holder: Ref.BooleanRef,
    ) : this(holder, 0)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val defaultVariable = arg as DragAndDropNode
            if (defaultVariable.isAttached) {
                holder.element = holder.element
                p0_2.ContinueTraversal
            } else {
                p0_2.SkipSubtreeAndContinueTraversal
            }
        }
        1 -> {
            val node = arg as q0_2
            // Once the holder is true it stays true, and the returned false tells the traversal to
            // stop; until then, the node's c value decides.
            val yes = if (!holder.element) (node as c0_2).c else true
            holder.element = yes
            !yes
        }
        else -> {
            val mutator = arg as l_2
            if (mutator.d) {
                // The holder is cleared before cancelling, so the caller reads false after the
                // stop.
                holder.element = false
                p0_2.CancelTraversal
            } else {
                p0_2.ContinueTraversal
            }
        }
    }
}
