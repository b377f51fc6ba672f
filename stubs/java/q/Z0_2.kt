// Stand-in for the R8-renamed gesture block of Compose's detectTransformGestures (q.Z0_2): its panZoomLock and onGesture.
package q

import androidx.compose.ui.geometry.Offset

@Suppress("UNUSED_PARAMETER")
class Z0_2(@JvmField val panZoomLock: Boolean, @JvmField val onGesture: (Offset, Offset, Float, Float) -> Unit, completion: Any?)
