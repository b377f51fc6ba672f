// Stand-in for the R8-renamed Compose UriHandler (app.ui.platform.Y_2), used as a declared type.
package app.ui.platform

typealias Y_2 = androidx.compose.ui.platform.UriHandler
