// Stand-in for the R8-renamed Compose Painter (j0.b_2), used as a declared type.
package j0

typealias b_2 = androidx.compose.ui.graphics.painter.Painter
