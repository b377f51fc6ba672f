// Stand-in for the R8-merged static holder B3.p_2: Compose unit helpers (n.sp).
package B3
object p_2 { @JvmStatic fun E(v: Int): Long = stubs.M3.sp(v) }
