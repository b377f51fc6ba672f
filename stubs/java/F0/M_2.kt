// Stand-in for the R8-renamed Compose TextStyle (F0.M_2) and its shrunk copy\$default.
package F0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import stubs.textUnit

/** TextStyle as a Java-visible type (`M_2 titleStyle = M_2.a(...)`); unwrapped when handed to Text. */
class M_2(@JvmField val real: TextStyle) {
    companion object {
        /** TextStyle.copy$default as shrunk by R8 (11 kept parameters, 24-bit mask); only the parameters the
         *  app ever sets are mapped: color (bit 0), fontSize (1), fontWeight (2), fontStyle (3), lineHeight (17). */
        @JvmStatic
        fun a(style: M_2, color: Long, fontSize: Long, fontWeight: FontWeight?, p4: Any?, p5: Any?, p6: Long,
              p7: Int, lineHeight: Long, p9: Any?, p10: Any?, mask: Int): M_2 {
            val s = style.real
            return M_2(s.copy(
                color = if (mask and 1 != 0) s.color else Color(color.toULong()),
                fontSize = if (mask and 2 != 0) s.fontSize else textUnit(fontSize),
                fontWeight = if (mask and 4 != 0) s.fontWeight else fontWeight,
                fontStyle = if (mask and 8 != 0) s.fontStyle else p4 as FontStyle?,
                lineHeight = if (mask and (1 shl 17) != 0) s.lineHeight else textUnit(lineHeight),
            ))
        }
    }
}
