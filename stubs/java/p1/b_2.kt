// Stand-in for the R8-renamed lifecycle-compose holder p1.b_2: a = LocalLifecycleOwner.
package p1

import L.a1_2

object b_2 {
    @JvmField val a = a1_2(androidx.lifecycle.compose.LocalLifecycleOwner)
}
