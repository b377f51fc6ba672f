package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.broadcast.ui2.ClockDrawer
import app.broadcast.ui2.IconLoadLauncher
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import j3.HandAngles
import j3.ClockSettings
import j3.NumeralSlot
import j3.ThemeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The analog clock face of the clock screen. */
object CloseableUtils {
    /**
     * Draws the dial (ClockDrawer) at the given hand angles, sized to the space it gets: numeral
     * icons are 8.5 % of the shorter side (at least 36 px); the face image of the settings and the
     * custom numeral icons load in the background. The face reads out [accessibilityDescription].
     */
    @Composable
    fun drawClockFace(
        colors: HandAngles,
        settings: ClockSettings,
        ticks: List<NumeralSlot>,
        accessibilityDescription: String,
        modifier: Modifier,
    ) {
        val context = LocalContext.current
        val dark = when (settings.themeMode) {
            ThemeMode.DARK -> true
            ThemeMode.LIGHT -> false
            else -> isSystemInDarkTheme()
        }
        val textMeasurer = rememberTextMeasurer()
        val background = remember { mutableStateOf<ImageBitmap?>(null) }
        val customIcons = remember { mutableStateOf<Map<Int, ImageBitmap>>(emptyMap()) }
        BoxWithConstraints(modifier) {
            val density = LocalDensity.current
            val side = with(density) { minOf(maxWidth, maxHeight).toPx() }
            val iconSize = (side * 0.085f).toInt().coerceAtLeast(36)
            // the face image fills the dial's diameter (ClockDrawer: 96 % of 96 % of half the side)
            val diameter = (side * 0.96f * 0.96f).toInt().coerceAtLeast(1)
            LaunchedEffect(ticks, settings, iconSize) {
                IconLoadLauncher.launch(settings, ticks, context, iconSize, customIcons)
            }
            LaunchedEffect(settings.faceImagePath, diameter) {
                background.value = loadFace(context, settings.faceImagePath, diameter)
            }
            val surface = Color(if (dark) 0xFF1E293B else 0xFFFFFFFF)
            val border = Color(if (dark) 0xFF334155 else 0xFFCBD5E1)
            val back = Color(if (dark) 0xFF0F172A else 0xFFF1F5F9)
            // the ticks take the settings' dial colour, the minor ones at half strength
            val accent = Color(settings.handColors.dialTickColor)
            val text = if (settings.faceImagePath != null) Color.Unspecified else Color(if (dark) 0xFFF8FAFC else 0xFF0F172A)
            val drawer = ClockDrawer(
                settings, surface, back, border, accent.copy(alpha = 0.5f), accent, ticks,
                textMeasurer, text, context, iconSize, colors, background, customIcons,
            )
            Canvas(Modifier.matchParentSize().semantics { contentDescription = accessibilityDescription }) {
                drawer(this)
            }
        }
    }

    /** The face image of a path: `res:drawable/name`, a web address or a file; null when none loads. */
    private suspend fun loadFace(context: Context, path: String?, size: Int): ImageBitmap? {
        if (path.isNullOrBlank()) return null
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            runCatching {
                when {
                    path.startsWith("res:") -> {
                        val (type, name) = path.removePrefix("res:").split("/", limit = 2)
                        val id = context.resources.getIdentifier(name, type, context.packageName)
                        if (id == 0) null else ContextCompat.getDrawable(context, id)?.toBitmap(size, size)
                    }
                    path.startsWith("http") -> {
                        val result = context.imageLoader.execute(ImageRequest.Builder(context).data(path).allowHardware(false).build())
                        (result as? SuccessResult)?.drawable?.toBitmap(size, size)
                    }
                    else -> BitmapFactory.decodeFile(path)?.let { Bitmap.createScaledBitmap(it, size, size, true) }
                }
            }.getOrNull()
        }
        return bitmap?.asImageBitmap()
    }
}
