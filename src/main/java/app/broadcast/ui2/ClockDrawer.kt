/*
 * Draws an analog clock face onto a Compose DrawScope each time the instance is invoked as a
 * function. It paints in layers: a face filled with either a clipped background bitmap or a radial
 * gradient, a frame ring, an inner ring with 60 ticks, twelve numerals or icons, the hour and
 * minute hands, an optional second hand, and a center hub. Every length is a fraction of maxR, so
 * the face scales with the canvas. Numeral icons come from the built-in icon set, from
 * customIconsState (which IconLoader fills), or from the shared IconPackCache, and numeral text is
 * drawn when no icon is found. Each layer paints over the earlier ones, so the order of steps
 * decides what stays visible.
 */
package app.broadcast.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import j3.HandAngles
import j3.ClockSettings
import j3.NumeralMode
import j3.MarkerSource
import j3.NumeralSlot
import app.chime.util.ChimeUtils
import icons.BuiltInIcons
import app.icon.IconPackCache
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/**
 * The two MutableState values are read through .value during each call, so every draw uses their
 * current contents. The other constructor values stay fixed for the life of the instance.
 */
class ClockDrawer(
    private val settings: ClockSettings,
    private val gradientStart: Color,
    private val gradientEnd: Color,
    private val ringColor: Color,
    private val tickColor: Color,
    private val hourTickColor: Color,
    private val markers: List<NumeralSlot>,
    private val textMeasurer: TextMeasurer,
    private val textColor: Color,
    private val context: Context,
    private val iconSize: Int,
    private val handSizes: HandAngles,
    private val backgroundState: MutableState<ImageBitmap?>,
    private val customIconsState: MutableState<Map<Int, ImageBitmap>>
) : (DrawScope) -> Unit {
    companion object {
        /** the icon of the urgent dialog's acknowledge button */
        @JvmStatic fun acknowledgeIcon(): ImageVector = Icons.Filled.CheckCircle
    }

    override fun invoke(scope: DrawScope) {
        val cx = scope.size.width / 2f
        val cy = scope.size.height / 2f
        val cc = Offset(cx, cy)
        // maxR is 96% of half the shorter side, and clockR is a further 96% of that. For a 400×300
        // canvas, maxR = 150 × 0.96 = 144 and clockR = 138.24. Half of the frame stroke (0.025 ×
        // maxR) lies outside clockR, and this margin keeps that half inside maxR.
        val maxR = minOf(scope.size.width, scope.size.height) / 2f * 0.96f
        val clockR = maxR * 0.96f

        // ── Clock background ──
        // Build the clock face path (shared by background clip and frame)
        val clockPath = ChimeUtils.markerPath(settings.clockShape, cc, clockR)

        // A background bitmap, when present, replaces the gradient entirely. It is clipped to the
        // face shape, so square images are trimmed to round or other shapes.
        if (backgroundState.value != null) {
            scope.clipPath(clockPath) {
                val bgImage = backgroundState.value!!
                // Bitmap size matches the clock face diameter exactly → 1:1 mapping.
                val bgOffset = IntOffset((cx - clockR).toInt(), (cy - clockR).toInt())
                val bgDiameter = (clockR * 2).toInt()
                val diameterSize = IntSize(bgDiameter, bgDiameter)

                drawImage(bgImage, dstOffset = bgOffset, dstSize = diameterSize)

                // Dim overlay so numerals, hands, and frame rings stand out
                val dimAlpha = settings.faceDimOverlay
                // The overlay is skipped at zero or below. Because it is drawn inside the clip, it
                // darkens only the face and not the rest of the canvas.
                if (dimAlpha > 0f) {
                    drawPath(clockPath, Color.Black.copy(alpha = dimAlpha))
                }
            }
        } else {
            // Radial gradient fill
            val gradColors = listOf(
                gradientStart,
                gradientEnd,
            )
            // The gradient runs from gradientStart at the center to gradientEnd at clockR. Filling
            // clockPath limits it to the face shape.
            scope.drawPath(
                clockPath,
                Brush.radialGradient(
                    gradColors,
                    cc,
                    clockR
                )
            )
        }

        // Outer frame ring
        val frameWidth = maxR * 0.025f
        // The frame is stroked after the fill so that it covers the edge of the image or gradient.
        scope.drawPath(
            clockPath,
            ringColor,
            style = Stroke(width = frameWidth)
        )

        // Inner tick ring
        val innerTickR = maxR * 0.88f
        // This ring uses the same shape as the face at 0.88 × maxR and 35% alpha. Minor ticks
        // start exactly on it.
        val innerTickPath = ChimeUtils.markerPath(settings.clockShape, cc, innerTickR)
        scope.drawPath(
            innerTickPath,
            tickColor.copy(alpha = 0.35f),
            style = Stroke(width = 1.5f)
        )

        // Tick marks (60)
        for (j in 0 until 60) {
            // Every fifth tick (j = 0, 5, …, 55) is an hour tick, which gives 12 major ticks and
            // 48 minor ones.
            val isMajor = j % 5 == 0
            // Subtracting 90° puts j = 0 at the top. Screen y grows downward, so j = 15 gives 0°
            // and lands at the right (three o'clock).
            val angle = Math.toRadians((j * 6f - 90f).toDouble())
            // All ticks end at 0.91 × maxR. Major ticks start lower, at 0.85 × maxR, while minor
            // ticks start at the inner ring. With maxR = 144, a major tick runs from 122.4 to
            // 131.04 and is 2.16 wide; a minor tick runs from 126.72 to 131.04 and is about 1.0
            // wide.
            val tickStartR = if (isMajor) 0.85f * maxR else innerTickR
            val tickEndR = 0.91f * maxR
            // Major ticks: pen width = radius × 0.015
            // Minor ticks: pen width = radius × 0.007
            val tickWidth = (if (isMajor) 0.015f else 0.007f) * maxR
            val startX = cx + (cos(angle) * tickStartR).toFloat()
            val startY = cy + (sin(angle) * tickStartR).toFloat()
            val endX = cx + (cos(angle) * tickEndR).toFloat()
            val endY = cy + (sin(angle) * tickEndR).toFloat()
            scope.drawLine(
                color = if (isMajor) hourTickColor else tickColor,
                start = Offset(startX, startY),
                end = Offset(endX, endY),
                strokeWidth = tickWidth,
                cap = StrokeCap.Round
            )
        }

        // Numerals
        val pipMode = settings.numeralMode
        // NONE skips the whole numeral layer; no text and no icons are drawn.
        if (pipMode != NumeralMode.NONE) {
            val numRadius = maxR * 0.73f
            // When two slots share a slotIndex, the last one in the list wins. A position with no
            // slot maps to null.
            val markerMap = markers.associateBy { it.slotIndex }

            for (j in 1..12) {
                // Each numeral sits 30° apart on the 0.73 × maxR circle. j = 3 gives 0° (right
                // side), and j = 12 gives 270° (top).
                val angle = Math.toRadians((j * 30f - 90f).toDouble())
                val nx = cx + (cos(angle) * numRadius).toFloat()
                val ny = cy + (sin(angle) * numRadius).toFloat()

                val slot = markerMap[j]
                // ICON_PACK always tries an icon. CUSTOM tries an icon only when the slot exists
                // and its source is neither null nor DEFAULT_NUMBER. Every other mode draws text.
                val useIcon = when (pipMode) {
                    NumeralMode.ICON_PACK -> true
                    NumeralMode.CUSTOM -> slot?.sourceType != null && slot.sourceType != MarkerSource.DEFAULT_NUMBER
                    NumeralMode.BUILT_IN, NumeralMode.NUMBERS -> false
                    NumeralMode.NONE -> false
                }

                if (useIcon) {
                    // Draw image/icon only — no numeral text (icon replaces the number entirely)
                    val image: ImageBitmap? = when {
                        // This mode ignores the slot list and uses the default built-in icon for
                        // the numeral's own number.
                        pipMode == NumeralMode.ICON_PACK -> {
                            // Number-matching mode — always number→number (1→1, 2→2, etc.)
                            val entry = BuiltInIcons.defaultForSlot(j)
                            IconPackCache.loadIcon(context, entry.drawableRes, iconSize)
                        }

                        // An iconKey that BuiltInIcons does not know falls back to the default icon
                        // for this number.
                        slot != null && slot.sourceType == MarkerSource.BUILT_IN -> {
                            // Built-in picker — user chose a specific icon for this numeral
                            val resId = BuiltInIcons.drawableForKey(slot.iconKey)
                                ?: BuiltInIcons.defaultForSlot(j).drawableRes
                            IconPackCache.loadIcon(context, resId, iconSize)
                        }

                        // A custom-file icon is looked up in this order: the map that IconLoader
                        // publishes in customIconsState, then IconPackCache keyed by the file
                        // path, then a direct decode from disk.
                        slot != null && slot.sourceType == MarkerSource.CUSTOM_FILE -> {
                            val state = customIconsState.value
                            state[j] ?: run {
                                val key = slot.iconKey
                                IconPackCache.cache[key] as? ImageBitmap
                                    ?: IconPackCache.cache[key] as? ImageBitmap
                                    ?: run {
                                        var loadedImage: ImageBitmap? = null
                                        // The file is decoded during the draw. The bitmap is
                                        // rescaled only when it is not already iconSize square.
                                        // The result is stored in IconPackCache under its path, so
                                        // later frames find it there.
                                        if (File(key).exists()) {
                                            try {
                                                var bitmap = BitmapFactory.decodeFile(key)
                                                if (bitmap != null) {
                                                    if (bitmap.width != iconSize || bitmap.height != iconSize) {
                                                        bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
                                                    }
                                                    val decoded = bitmap.asImageBitmap()
                                                    IconPackCache.cache[key] = decoded
                                                    loadedImage = decoded
                                                }
                                            } catch (e: Exception) {
                                                // Unreadable file: the numeral text is drawn instead
                                            }
                                        }
                                        // This is null when the file is missing, cannot be decoded
                                        // or throws, and the numeral text is drawn in its place.
                                        loadedImage
                                    }
                            }
                        }

                        else -> null
                    }
                    if (image != null) {
                        // The offset centers the iconSize square on the numeral point, truncated
                        // to whole pixels.
                        val iconOffset =
                            IntOffset((nx - iconSize / 2f).toInt(), (ny - iconSize / 2f).toInt())
                        scope.drawImage(
                            image,
                            dstOffset = iconOffset,
                            dstSize = IntSize(iconSize, iconSize)
                        )
                    } else {
                        // Icon mode selected but no icon found → fall back to number text.
                        drawNumeralText(scope, j, nx, ny, maxR, centerFallback = true)
                    }
                } else {
                    // This path covers text modes and CUSTOM slots that keep the default number.
                    drawNumeralText(scope, j, nx, ny, maxR, centerFallback = false)
                }
            }
        }

        // Hour hand — tapered baton with tail, rotated around the center
        run {
            // rotate turns clockwise by the given degrees about the center. The hand is built
            // pointing straight up (toward smaller y), so 0 means twelve o'clock and 90 means
            // three.
            val angle = handSizes.hourDegrees
            val handColor = Color(settings.handColors.hourHandColor)
            scope.rotate(angle, cc) {
                val hL = maxR * 0.52f
                val wL = maxR * 0.045f
                val tailL = maxR * 0.10f
                // The shadow offset is applied inside the rotation, so its direction turns along
                // with the hand.
                val shadowOffset = Offset(2f, 2f)
                // Shadow
                val shadowPath =
                    Path().apply {
                        // The outline is a five-point taper. It starts at the tail corners (±wL/2,
                        // tailL below center), narrows to ±0.35 wL at 85% of the length, and meets
                        // at the tip hL above center.
                        moveTo(cx - wL / 2f + shadowOffset.x, cy + tailL + shadowOffset.y)
                        lineTo(cx - wL * 0.35f + shadowOffset.x, cy - hL * 0.85f + shadowOffset.y)
                        lineTo(cx + shadowOffset.x, cy - hL + shadowOffset.y)
                        lineTo(cx + wL * 0.35f + shadowOffset.x, cy - hL * 0.85f + shadowOffset.y)
                        lineTo(cx + wL / 2f + shadowOffset.x, cy + tailL + shadowOffset.y)
                        close()
                    }
                // The shadow is painted first so the hand covers all of it except the offset
                // sliver.
                drawPath(shadowPath, Color.Black.copy(alpha = 0.25f))
                // Main hand
                val handPath =
                    Path().apply {
                        moveTo(cx - wL / 2f, cy + tailL)
                        lineTo(cx - wL * 0.35f, cy - hL * 0.85f)
                        lineTo(cx, cy - hL)
                        lineTo(cx + wL * 0.35f, cy - hL * 0.85f)
                        lineTo(cx + wL / 2f, cy + tailL)
                        close()
                    }
                drawPath(handPath, handColor)
            }
        }

        // Minute hand — longer, thinner baton with tail
        run {
            val angle = handSizes.minuteDegrees
            val handColor = Color(settings.handColors.minuteHandColor)
            scope.rotate(angle, cc) {
                // The minute hand is longer (0.74) and narrower (0.032) than the hour hand. Its
                // taper starts later, at 88% of the length, and narrows to ±0.25 wL.
                val hL = maxR * 0.74f
                val wL = maxR * 0.032f
                val tailL = maxR * 0.12f
                val shadowOffset = Offset(2f, 2f)
                val shadowPath =
                    Path().apply {
                        moveTo(cx - wL / 2f + shadowOffset.x, cy + tailL + shadowOffset.y)
                        lineTo(cx - wL * 0.25f + shadowOffset.x, cy - hL * 0.88f + shadowOffset.y)
                        lineTo(cx + shadowOffset.x, cy - hL + shadowOffset.y)
                        lineTo(cx + wL * 0.25f + shadowOffset.x, cy - hL * 0.88f + shadowOffset.y)
                        lineTo(cx + wL / 2f + shadowOffset.x, cy + tailL + shadowOffset.y)
                        close()
                    }
                drawPath(shadowPath, Color.Black.copy(alpha = 0.25f))
                val handPath =
                    Path().apply {
                        moveTo(cx - wL / 2f, cy + tailL)
                        lineTo(cx - wL * 0.25f, cy - hL * 0.88f)
                        lineTo(cx, cy - hL)
                        lineTo(cx + wL * 0.25f, cy - hL * 0.88f)
                        lineTo(cx + wL / 2f, cy + tailL)
                        close()
                    }
                drawPath(handPath, handColor)
            }
        }

        // Second hand — line with a counterweight circle on the tail
        val secColor = settings.handColors.secondHandColor
        // secColor is read outside this check because the hub's inner dot uses it even when the
        // second hand is hidden.
        if (settings.showSecondHand) {
            run {
                val angle = handSizes.secondDegrees
                val handColor = Color(secColor)
                scope.rotate(angle, cc) {
                    val hL = maxR * 0.84f
                    // The line extends 0.18 × maxR past the center, and the counterweight circle
                    // sits 60% of the way along that tail.
                    val secTailL = maxR * 0.18f
                    // Thin straight line, pen width = R * 0.012
                    drawLine(
                        color = handColor,
                        start = Offset(cx, cy + secTailL),
                        end = Offset(cx, cy - hL),
                        strokeWidth = maxR * 0.012f,
                        cap = StrokeCap.Round
                    )
                    // Tail weight — counterbalance
                    drawCircle(
                        color = handColor,
                        radius = maxR * 0.035f,
                        center = Offset(cx, cy + secTailL * 0.6f)
                    )
                }
            }
        }

        // Center hub
        val hubColor = Color(settings.handColors.centerCapColor)
        // The hub is drawn after all hands so that it covers where they meet at the center.
        val secColorObj = Color(secColor)

        // Main hub dot — radius = R * 0.045
        scope.drawCircle(
            color = hubColor,
            radius = maxR * 0.045f,
            center = cc
        )
        // Translucent white outline around the hub
        scope.drawCircle(
            color = Color.White.copy(alpha = 0.4f),
            radius = maxR * 0.045f,
            center = cc,
            style = Stroke(width = 1.5f)
        )
        // Secondary hub dot in the second-hand color — radius = R * 0.02
        scope.drawCircle(color = secColorObj, radius = maxR * 0.02f, center = cc)

    }

    /**
     * Draws one number centered on the point (cx, cy), which here is the numeral's position and
     * not the clock center. The radius argument is maxR.
     */
    private fun drawNumeralText(
        scope: DrawScope,
        number: Int,
        cx: Float,
        cy: Float,
        radius: Float,
        centerFallback: Boolean = false
    ) {
        // The font size is 12% of maxR in pixels, converted to sp with the scope's density so the
        // text scales with the face. With maxR = 144 it is 17.28 px.
        val style = TextStyle(
            color = textColor,
            fontSize = with(scope) { (radius * 0.12f).toSp() },
            fontWeight = FontWeight.Bold,
            fontFamily = if (centerFallback) null else FontFamily.Default
        )
        val result = textMeasurer.measure(number.toString(), style)
        // The measured text box is shifted by half its width and height so that its center lands
        // on the point.
        val x = cx - result.size.width / 2f
        val y = cy - result.size.height / 2f
        scope.drawText(result, topLeft = Offset(x, y))
    }
}
