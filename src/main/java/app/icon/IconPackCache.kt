package app.icon

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** Decoded numeral icons by key, shared by the clock drawing; applying an icon pack clears it. */
object IconPackCache {
    val cache: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    /** A drawable resource drawn at size x size pixels, cached by resource and size. */
    fun loadIcon(context: Context, resId: Int, size: Int): ImageBitmap? {
        val key = "res:$resId:$size"
        (cache[key] as? ImageBitmap)?.let { return it }
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        return drawable.toBitmap(size, size).asImageBitmap().also { cache[key] = it }
    }
}
