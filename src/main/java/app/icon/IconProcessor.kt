package app.icon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IconProcessor {

    /**
     * Crops, scales, and saves the custom clock face.
     * @param scale normalized size factor (e.g. 1.0f means the crop box matches the shorter side of the source bitmap)
     */
    suspend fun saveClockFace(
        context: Context,
        srcBitmap: Bitmap,
        centerX: Float,
        centerY: Float,
        scale: Float
    ): String = withContext(Dispatchers.IO) {
        val width = srcBitmap.width
        val height = srcBitmap.height

        // Base crop square size as relative fraction of the source image's shorter dimension
        val baseSize = min(width, height).toFloat()
        // The square is at least 10 px and never larger than the shorter side, so the clamps below
        // get a non-negative upper bound. A source under 10 px on a side makes coerceIn throw.
        val cropSize = (baseSize * scale).coerceIn(10f, min(width, height).toFloat())

        // Crop top-left coordinates in pixels
        var cropX = (centerX * width) - cropSize / 2f
        var cropY = (centerY * height) - cropSize / 2f

        // Clamp to ensure we do not go outside source boundaries
        cropX = cropX.coerceIn(0f, (width - cropSize))
        cropY = cropY.coerceIn(0f, (height - cropSize))

        // Truncating both offset and size keeps x + size within width and y + size within height,
        // as createBitmap requires.
        val x = cropX.toInt()
        val y = cropY.toInt()
        val size = cropSize.toInt()

        // 1. Crop square from source
        val cropped = Bitmap.createBitmap(srcBitmap, x, y, size, size)

        // 2. Scale down to at most 1080x1080
        val targetResolution = min(cropped.width, 1080)
        val scaled = if (cropped.width > 1080) {
            Bitmap.createScaledBitmap(cropped, targetResolution, targetResolution, true)
        } else {
            cropped
        }

        // 3. Create a round bitmap with transparency
        val roundBitmap = Bitmap.createBitmap(targetResolution, targetResolution, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val radius = targetResolution / 2f
        // The circle must be drawn before the xfermode is set. SRC_IN then keeps bitmap pixels
        // only where the circle is opaque, leaving the corners transparent.
        canvas.drawCircle(radius, radius, radius, paint)

        // Apply SRC_IN to restrict drawing to the circle boundary
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Draw the bitmap masked by the circle
        canvas.drawBitmap(scaled, 0f, 0f, paint)

        // 4. Save in internal directory (one PNG file)
        val folder = File(context.filesDir, "clock_face")
        if (!folder.exists()) folder.mkdirs()

        // Each save gets a new timestamped path. The deletion below runs before this file is
        // created, so only older faces go and exactly one PNG remains.
        val fileName = "face_${System.currentTimeMillis()}.png"
        val file = File(folder, fileName)

        // Delete existing files in the folder
        folder.listFiles()?.forEach {
            if (it.isFile) it.delete()
        }

        FileOutputStream(file).use { out ->
            roundBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        return@withContext file.absolutePath
    }

    /** Saves a decoded image as slot [slot]'s custom icon, fitted inside 512x512 as an import is: `filesDir/custom_icons/slot_X.png`. */
    suspend fun saveCustomIcon(context: Context, bitmap: Bitmap, slot: Int): String = withContext(Dispatchers.IO) {
        val scale = min(1f, min(512f / bitmap.width, 512f / bitmap.height))
        val fitted = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        val file = File(File(context.filesDir, "custom_icons").apply { mkdirs() }, "slot_$slot.png")
        FileOutputStream(file).use { fitted.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }

    /**
     * Imports and processes a custom icon image from a URI.
     * Validates file size (must be <= 1MB), processes bitmap to fit 512x512 (for PNG/JPG),
     * and saves to internal storage `filesDir/custom_icons/slot_X.[ext]`.
     */
    suspend fun importCustomIcon(context: Context, uri: android.net.Uri, slot: Int): Result<String> = withContext(Dispatchers.IO) {
        try {
            val resolver = context.contentResolver
            val mimeType = resolver.getType(uri) ?: ""

            // Check size
            var fileSize = 0L
            // With no SIZE column or no row, fileSize stays 0 and the limit check passes.
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                if (sizeIndex != -1 && cursor.moveToFirst()) {
                    fileSize = cursor.getLong(sizeIndex)
                }
            }

            // 1MB limit = 1024 * 1024 bytes
            val maxBytes = 1024 * 1024L
            if (fileSize > maxBytes) {
                return@withContext Result.failure(IllegalArgumentException("File size exceeds 1MB limit (size: ${fileSize / 1024} KB)"))
            }

            val customIconsDir = java.io.File(context.filesDir, "custom_icons")
            if (!customIconsDir.exists()) {
                customIconsDir.mkdirs()
            }

            // SVGs are copied unchanged, with no size processing; every other type is re-encoded
            // as PNG.
            val isSvg = mimeType.contains("svg") || uri.toString().endsWith(".svg", ignoreCase = true)
            val outputFile = if (isSvg) {
                // The name depends only on slot, so importing into the same slot overwrites the
                // previous file of that type.
                java.io.File(customIconsDir, "slot_$slot.svg")
            } else {
                java.io.File(customIconsDir, "slot_$slot.png")
            }

            if (isSvg) {
                // Direct copy
                resolver.openInputStream(uri)?.use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output, bufferSize = 8192)
                    }
                }
            } else {
                // Decode and scale to 512x512 max
                val options = android.graphics.BitmapFactory.Options().apply {
                    // Reads only the dimensions, without allocating pixels, to choose the sample
                    // size.
                    inJustDecodeBounds = true
                }
                resolver.openInputStream(uri)?.use { input ->
                    android.graphics.BitmapFactory.decodeStream(input, null, options)
                }

                val width = options.outWidth
                val height = options.outHeight

                var inSampleSize = 1
                if (height > 512 || width > 512) {
                    val halfWidth = width / 2
                    val halfHeight = height / 2
                    // Picks the largest power of two that keeps both halved sides at least 512.
                    // For 4000x3000: halves 2000x1500 give 1, 2, then 4 (375 < 512 stops), so the
                    // decode is about 1000x750.
                    while (halfHeight / inSampleSize >= 512 && halfWidth / inSampleSize >= 512) {
                        inSampleSize *= 2
                    }
                }

                val decodingOptions = android.graphics.BitmapFactory.Options().apply {
                    this.inSampleSize = inSampleSize
                }

                val decodedBitmap = resolver.openInputStream(uri)?.use { input ->
                    android.graphics.BitmapFactory.decodeStream(input, null, decodingOptions)
                } ?: return@withContext Result.failure(IllegalStateException("Unable to decode image"))

                // Rescale to fit inside 512x512
                val scaledBitmap = if (decodedBitmap.width > 512 || decodedBitmap.height > 512) {
                    // Uses the smaller ratio to keep the aspect ratio: 1000x750 gives 0.512, so
                    // 512x384.
                    val scale = kotlin.math.min(512f / decodedBitmap.width, 512f / decodedBitmap.height)
                    val newWidth = (decodedBitmap.width * scale).toInt()
                    val newHeight = (decodedBitmap.height * scale).toInt()
                    android.graphics.Bitmap.createScaledBitmap(decodedBitmap, newWidth, newHeight, true)
                } else {
                    decodedBitmap
                }

                outputFile.outputStream().use { out ->
                    scaledBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
                }
            }

            Result.success(outputFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
