/*
 * Builds a map from numeral slot to icon bitmap for each marker whose source is BUILT_IN or
 * CUSTOM_FILE. The map is published to output in a single assignment at the end, so ClockDrawer,
 * which checks that state first for custom files, sees either the old map or the complete new one.
 * Markers with any other source, or whose image cannot be produced, get no entry.
 */
package app.broadcast.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import j3.MarkerSource
import j3.NumeralSlot
import icons.BuiltInIcons
import app.icon.IconPackCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads icon bitmaps for pip numerals based on marker source type.
 * Built-in markers load from bundled icons; custom markers load from files.
 */
object IconLoader {

    suspend fun load(
        markers: List<NumeralSlot>,
        context: Context,
        iconSize: Int,
        output: MutableState<Map<Int, ImageBitmap>>
    ) {
        // The map starts empty on every call, so slots dropped from markers also drop out of
        // output.
        val loaded = mutableMapOf<Int, ImageBitmap>()

        for (marker in markers) {
            val image = when (marker.sourceType) {
                MarkerSource.BUILT_IN -> {
                    // A key that BuiltInIcons does not recognize falls back to the default icon
                    // for the marker's slot.
                    val resId = BuiltInIcons.drawableForKey(marker.iconKey)
                        ?: BuiltInIcons.defaultForSlot(marker.slotIndex).drawableRes
                    IconPackCache.loadIcon(context, resId, iconSize)
                }

                MarkerSource.CUSTOM_FILE -> {
                    val key = marker.iconKey
                    // The cache is keyed by file path and is shared with ClockDrawer's inline
                    // loader, so either side reuses the other's decodes.
                    IconPackCache.cache[key] as? ImageBitmap
                        ?: run {
                            val file = File(key)
                            // A missing file produces null for this marker only, and the loop
                            // continues with the next one.
                            if (!file.exists()) return@run null
                            withContext(Dispatchers.IO) {
                                val raw =
                                    BitmapFactory.decodeFile(file.path)
                                // When decodeFile returns null, no entry is made. Otherwise the
                                // bitmap is always scaled to an iconSize square, even when it
                                // already has that size, and its aspect ratio is not kept.
                                raw?.let {
                                    val scaled =
                                        Bitmap.createScaledBitmap(
                                            it,
                                            iconSize,
                                            iconSize,
                                            true
                                        )
                                    scaled.asImageBitmap()
                                        .also { bmp -> IconPackCache.cache[key] = bmp }
                                }
                            }
                        }
                }

                else -> null
            }

            // When several markers share a slotIndex, the later one overwrites the earlier one.
            if (image != null) loaded[marker.slotIndex] = image
        }

        output.value = loaded
    }
}
