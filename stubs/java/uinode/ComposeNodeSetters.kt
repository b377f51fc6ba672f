// Stand-in for ComposeUiNode.Companion under an invented name (uinode.ComposeNodeSetters): node constructor and setters.
package uinode

object ComposeNodeSetters {
    @JvmField val CONSTRUCTOR = w0.j_2.b
    @JvmField val SET_MEASURE_POLICY = w0.j_2.f
    @JvmField val SET_LOCALS = w0.j_2.e
    @JvmField val SET_COMPOSITE_KEY = w0.j_2.g
    @JvmField val SET_MODIFIER = w0.j_2.d
}
