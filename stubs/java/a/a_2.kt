// Stand-in for the R8-merged static holder a.a_2: navigation-compose's NavGraphBuilder.composable, an icon getter, the BatteryAlert icon cache and CornerRadius(x, y).
package a

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object a_2 {
    /** CornerRadius(x, y) */
    @JvmStatic fun c(x: Float, y: Float) = androidx.compose.ui.geometry.CornerRadius(x, y)

    /** icon of the organisation-messages badge (guess: Email) */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Email

    /** cache of the inlined Icons.Filled.BatteryAlert builder */
    @JvmField var a: ImageVector? = null

    /** composable(route) { ... } with every other parameter defaulted; content is a compiled-form lambda. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun l(builder: NavGraphBuilder, route: String, content: Any) =
        builder.composable(route, content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
}
