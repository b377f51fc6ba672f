// Stand-in for the R8-renamed foundation BorderStroke (o.u_2), used as a declared type.
package o

typealias u_2 = androidx.compose.foundation.BorderStroke
