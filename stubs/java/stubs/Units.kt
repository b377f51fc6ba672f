// Helper of the library stand-ins: TextUnit from its packed bits.
package stubs

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** TextUnit from its packed bits (TextUnit's constructor and packedValue are not public Kotlin API). */
fun textUnit(packed: Long): TextUnit {
    val v = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> v.sp
        0x200000000L -> v.em
        else -> TextUnit.Unspecified
    }
}
