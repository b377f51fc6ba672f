/*
 * Traversal callback that clears the current child of each attached drop node it visits and skips
 * the whole subtree below a detached one.
 */
package app.gesture

import kotlin.jvm.internal.Lambda
import w0.p0_2

class DragTargetClearer(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val dropNode = arg as DragAndDropNode
        if (!dropNode.node.isAttached) {
            return p0_2.SkipSubtreeAndContinueTraversal
        }
        dropNode.child = null
        return p0_2.ContinueTraversal
    }
}
