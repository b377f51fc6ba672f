package app.view

import android.view.View
import com.zalmevio.chimeclock.R

/** Looks up a view's parent view (mode 0) or the [DrawStyle] kept in its tag (any other mode). */
class ViewLookupFunction(private val mode: Int) : Function1<View, Any?> {
    override fun invoke(view: View): Any? {
        return when (mode) {
            // Yields null when the parent is not a View, such as the root view's ViewRootImpl.
            0 -> view.parent as? View
            else -> view.getTag(R.id.mapView) as? DrawStyle
        }
    }

    /**
     * Shared instances; tagLookup yields null when the tag is missing or not a DrawStyle.
     */
    companion object {
        @JvmField
        val parentLookup = ViewLookupFunction(0)

        @JvmField
        val tagLookup = ViewLookupFunction(1)
    }
}
