package app.broadcast.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import j3.ClockSettings
import j3.NumeralMode
import j3.NumeralSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the custom numeral icons when the numeral mode is CUSTOM;
 * otherwise clears the loaded icons.
 */
object IconLoadLauncher {

    suspend fun launch(
        cfg: ClockSettings,
        markers: List<NumeralSlot>,
        context: Context,
        iconSize: Int,
        output: MutableState<Map<Int, ImageBitmap>>
    ) {
        // Only CUSTOM mode reads these icons. Any other mode empties the map, so icons from an
        // earlier CUSTOM setup are no longer held in it.
        if (cfg.numeralMode == NumeralMode.CUSTOM) {
            withContext(Dispatchers.IO) {
                IconLoader.load(markers, context, iconSize, output)
            }
        } else {
            output.value = emptyMap()
        }
    }
}
