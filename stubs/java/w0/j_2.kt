// Stand-in for the R8-renamed ComposeUiNode.Companion (w0.j_2): node constructor and setters.
package w0

import stubs.Internals

/** ComposeUiNode.Companion (the interface is @PublishedApi internal): constructor and setters. */
object j_2 {
    @JvmField val b = Internals.uiNodeConstructor()
    @JvmField val f = Internals.setMeasurePolicy()
    @JvmField val e = Internals.setResolvedCompositionLocals()
    @JvmField val g = Internals.setCompositeKeyHash()
    @JvmField val d = Internals.setModifier()
}
