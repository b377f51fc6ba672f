/*
 * Calls IconLoadLauncher.launch directly, without an activity. The numeral mode, a slot list, a
 * size of 40 and a map state are passed in, and the test checks which slots end up with icons. In
 * custom mode only slot 3, backed by a real 8×8 PNG, loads: slot 6's file is missing, and slot 9
 * is a plain slot. Switching to numbers mode with the same state empties the map. The second test
 * loads hours 1 and 2's default built-in drawables through IconPackCache at 36 and expects two
 * distinct icons.
 */
package app.broadcast.ui2

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import icons.BuiltInIcons
import app.icon.IconPackCache
import j3.ClockSettings
import j3.NumeralMode
import j3.MarkerSource
import j3.NumeralSlot
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Numeral icons of the dial: custom files load only in the custom mode; built-in icons come from BuiltInIcons. */
@RunWith(RobolectricTestRunner::class)
class NumeralIconsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun customModeLoadsSlotFilesAndOtherModesClearThem() = runBlocking {
        val file = File(context.filesDir, "slot_3.png")
        // A real PNG is written so that slot 3 has a decodable file.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val slots = listOf(
            NumeralSlot(3, MarkerSource.CUSTOM_FILE, file.path),
            NumeralSlot(6, MarkerSource.CUSTOM_FILE, File(context.filesDir, "missing.png").path),
            NumeralSlot(9),
        )
        val icons = mutableStateOf<Map<Int, ImageBitmap>>(emptyMap())
        // Blocks inside runBlocking until the load has written the state.
        IconLoadLauncher.launch(ClockSettings(numeralMode = NumeralMode.CUSTOM), slots, context, 40, icons)
        assertEquals(setOf(3), icons.value.keys)
        // The 8 px source comes back 40 px wide, the size requested.
        assertEquals(40, icons.value.getValue(3).width)
        // The state still holding slot 3 is reused, so this checks that the entry is cleared, not
        // just never set.
        IconLoadLauncher.launch(ClockSettings(numeralMode = NumeralMode.NUMBERS), slots, context, 40, icons)
        assertEquals(emptyMap<Int, ImageBitmap>(), icons.value)
    }

    @Test
    fun iconPackModeLoadsEachHoursOwnIcon() {
        // as the dial's icon-pack mode loads them, hour by hour
        val (one, two) = listOf(1, 2).map { IconPackCache.loadIcon(context, BuiltInIcons.defaultForSlot(it).drawableRes, 36) }
        assertNotNull(one)
        // Compares identity only, so a single object returned for both hours would fail.
        assertNotSame(one, two)
    }
}
