package app.common

import L.unwrap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * FlowRow content by kind; kind 4 is the colour picker's swatches: one circle per colour in colors
 * (ARGB longs), a click picks it into the colour state, the picked one has a primary ring.
 */
class ColorSwatchesContent(
    @Suppress("unused") private val kind: Int,
    private val colors: List<*>,
    private val colorState: L.k0_2,
) : (Any?, Any?, Any?) -> Any? {
    private val content: @Composable (Any?) -> Unit = {
        for (item in colors) {
            val color = (item as Number).toLong()
            val selected = colorState.real.longValue == color
            Box(
                Modifier.size(36.dp).clip(CircleShape).background(Color(color))
                    .border(if (selected) 3.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Gray, CircleShape)
                    .clickable { colorState.real.longValue = color }
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (content as ComposableLambda).invoke(scope, unwrap(composer), changed as Int)
}
