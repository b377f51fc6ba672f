// Stand-in for Compose's ImageVector under an invented name (vector.VectorIcon), used as a declared type.
package vector

typealias VectorIcon = androidx.compose.ui.graphics.vector.ImageVector
