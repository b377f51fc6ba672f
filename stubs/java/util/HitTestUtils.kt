// Stand-in for the Compose `n.sp` unit helper under an invented name (util.HitTestUtils.toSp), as packed TextUnit bits.
package util

object HitTestUtils { @JvmStatic fun toSp(value: Int): Long = stubs.M3.sp(value) }
