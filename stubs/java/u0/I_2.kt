// Stand-in for the R8-renamed Compose MeasurePolicy (u0.I_2).
package u0
typealias I_2 = androidx.compose.ui.layout.MeasurePolicy
