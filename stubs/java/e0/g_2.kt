// Stand-in for the R8-renamed Compose AndroidImageBitmap (e0.g_2): an ImageBitmap made from an android Bitmap.
package e0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** AndroidImageBitmap(bitmap): the class is internal, asImageBitmap() builds it. */
fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
