package app.grid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Grid cell content (LazyGridItemScope, index, composer, changed). Variant 1: an hour tile of the
 * hour grid that selects its hour into the state; variant 2: a dial option that is selected and closes
 * the grid.
 */
class GridItemContent(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = items[index as Int]
        val content: @Composable () -> Unit = {
            if (variant == 1) {
                val state = third as L.f0_2
                Text(item.toString(), Modifier.clickable { state.setValue(item) }.padding(12.dp))
            } else {
                val onSelect = second as (Any?) -> Any?
                val onDismiss = third as () -> Any?
                Row(
                    Modifier.clickable { onSelect(item); onDismiss() }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = item == first, onClick = { onSelect(item); onDismiss() })
                    Text((item as app.dial.DialOption).title)
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
        return A3.r.a
    }
}
