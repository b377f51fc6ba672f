// Stand-in for the R8-renamed Compose PointerInputScope (ui.gesture.B_2), the receiver of pointer-input blocks.
package ui.gesture

typealias B_2 = androidx.compose.ui.input.pointer.PointerInputScope
