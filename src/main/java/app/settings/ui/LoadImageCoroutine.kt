package app.settings.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picked image off the main thread and stores it, or shows a toast on failure.
 */
suspend fun loadImage(context: Context, imageUri: Uri, bitmapState: MutableState<Bitmap?>) {
    // Decoding runs on the IO dispatcher. The code after withContext resumes on the caller's
    // context, so the state write and the toast happen there.
    val bmp =
                                withContext(
                                    Dispatchers.IO,
                                ) {
                                    loadBitmap(
                                        context,
                                        imageUri,
                                    )
                                }

                            // A null result counts as failure. bitmapState then keeps its previous
                            // value and only a toast is shown.
                            if (bmp != null) {
                                bitmapState.value =
                                    bmp
                            } else {
                                android.widget
                                    .Toast
                                    .makeText(
                                        context,
                                        "Failed to load selected image",
                                        android
                                            .widget
                                            .Toast
                                            .LENGTH_SHORT,
                                    ).show()
                            }
}

/** Decodes the image at [uri]; null when the resolver gives no stream or the image cannot be decoded. */
fun loadBitmap(context: Context, uri: Uri): Bitmap? =
    context.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }
