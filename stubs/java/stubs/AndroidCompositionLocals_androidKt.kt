// Stand-in for the R8-renamed members of Compose's AndroidCompositionLocals_androidKt: a = LocalConfiguration, b = LocalContext.
package stubs

import L.a1_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** The real facade keeps its name but R8 renamed its members, so a source class of that name cannot serve:
 *  callers import this one instead. */
object AndroidCompositionLocals_androidKt {
    @JvmField val a = a1_2(LocalConfiguration)
    @JvmField val b = a1_2(LocalContext)
}
