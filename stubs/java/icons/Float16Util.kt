// Stand-in for an R8-merged material-icons holder under an invented name (icons.Float16Util): the ticker's urgent and default icons.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object Float16Util {
    /** urgent broadcasts (the same warning icon as the urgent dialog's header) */
    @JvmStatic fun urgentIcon(): ImageVector = Icons.Filled.Warning
    /** the thought of the day */
    @JvmStatic fun defaultIcon(): ImageVector = Icons.Filled.FormatQuote
}
