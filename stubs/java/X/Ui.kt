// Stand-ins for R8-renamed Compose ui names: Modifier companion (X.l_2), materializeModifier, Alignment, Modifier type.
@file:JvmName("Mods")

package X

import L.unwrap
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Type of the Modifier companion (`val base: X.l_2 = X.l_2.a`): a Modifier that behaves like the empty one. */
class l_2 private constructor() : o_2, Modifier by Modifier {
    companion object {
        @JvmField val a = l_2()
    }
}

/** Modifier for the library: null (a defaulted argument) and l_2.a become the real Modifier companion, an
 *  [o_2] view is unwrapped. */
fun Modifier?.real(): Modifier = when (this) {
    null, is l_2 -> Modifier
    is ModifierView -> modifier
    else -> this
}

/** A library Modifier as the Java declared type [o_2] (`X.o_2 m = Q3.a_2.q(...)`). */
fun Modifier.asO2(): o_2 = this as? o_2 ?: ModifierView(this)

private class ModifierView(val modifier: Modifier) : o_2, Modifier by modifier

object a_2 {
    /** Composer.materializeModifier: public Kotlin API as `Composer.materialize` (JvmName materializeModifier). */
    @JvmStatic fun d(composer: Any, modifier: Modifier): Modifier = unwrap(composer).materialize(modifier.real())
}

/** Alignment constants (R8 letters in declaration order: c TopStart ... g Center ... l Top, m CenterVertically,
 *  n Start, o CenterHorizontally; c is what a plain Box(modifier) passes). */
object b_2 {
    @JvmField val c: Alignment = Alignment.TopStart
    @JvmField val g: Alignment = Alignment.Center
    @JvmField val l: Alignment.Vertical = Alignment.Top
    @JvmField val m: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val n: Alignment.Horizontal = Alignment.Start
    @JvmField val o: Alignment.Horizontal = Alignment.CenterHorizontally
}

/** Modifier as a Java declared type (`X.o_2 extra`): an interface extending Modifier. */
interface o_2 : Modifier
