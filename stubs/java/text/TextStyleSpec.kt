// Stand-in for TextStyle.copy$default under an invented name (text.TextStyleSpec.copyDefault).
package text

import F0.M_2
import androidx.compose.ui.text.font.FontWeight

object TextStyleSpec {
    @JvmStatic fun copyDefault(style: M_2, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, p5: Any?,
                               p6: Long, p7: Int, lineHeight: Long, p9: Any?, p10: Any?, mask: Int): M_2 =
        M_2.a(style, color, fontSize, fontWeight, fontStyle, p5, p6, p7, lineHeight, p9, p10, mask)
}
