// Stand-in for the R8-renamed Compose DrawTransform of a draw context (e4.n_2): d is its draw context.
package e4

class n_2(@JvmField val d: Any?)
