// Stand-in for coil-compose's SingletonAsyncImageKt as compiled code names it: AsyncImage_gl8XCv8 is AsyncImage-gl8XCv8.
package stubs

import L.unwrap
import X.real
import androidx.compose.ui.Modifier

/** The real class keeps its name, but Java-style callers cannot spell the mangled member: callers import this
 *  one instead. Composer and masks pass through, so coil applies its own defaults. */
object SingletonAsyncImageKt {
    @JvmStatic fun AsyncImage_gl8XCv8(
        model: Any?, contentDescription: String?, modifier: Modifier?, transform: Any?, onState: Any?, alignment: Any?,
        contentScale: Any?, alpha: Float, colorFilter: Any?, filterQuality: Int, clipToBounds: Boolean,
        modelEqualityDelegate: Any?, composer: Any, changed: Int, changed1: Int, default: Int,
    ) {
        Internals.call("coil.compose.SingletonAsyncImageKt", "AsyncImage-gl8XCv8", null, model, contentDescription,
            modifier.real(), transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality,
            clipToBounds, modelEqualityDelegate, unwrap(composer), changed, changed1, default)
    }
}
