// Stand-ins for R8-renamed Compose runtime values: CompositionLocal, Composer.Empty, states, Updater.set, mutableStateOf, collectAsState, LaunchedEffect.
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** A CompositionLocal as seen by compiled-form code. k(local) consumes [real] and passes the value
 *  through [wrap], so `(V_2) k(I.X_2.a)` gets a V_2 wrapper instead of a real ColorScheme. */
class a1_2(@JvmField val real: CompositionLocal<*>, @JvmField val wrap: (Any?) -> Any? = { it })

/** Type of Composer.Empty as seen by compiled code (Java: `X_2 emptySlot = L.l_2.a`), merged by R8
 *  with SnapshotMutationPolicy holders (`L.X_2.h`). */
class X_2 internal constructor() {
    companion object {
        @JvmField val h: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}

/** Composer.Empty replacement: the composer wrapper / extensions map the real Composer.Empty to this. */
object l_2 {
    @JvmField val a = X_2()
}

/** MutableState. Not a MutableState subtype: Kotlin compiled-form code calls getValue(), which must be a
 *  member function (a MutableState.value getter would clash with it on the JVM). */
open class f0_2(@JvmField val real: MutableState<Any?>) : Z0_2 {
    fun getValue(): Any? = real.value
    fun setValue(v: Any?) { real.value = v }

    /** `value` as some Kotlin callers read it; its JVM accessors are renamed so they do not clash with the above. */
    var value: Any?
        @JvmName("value") get() = real.value
        @JvmName("value") set(v) { real.value = v }
}

object d_2 {
    /** Updater.set(value, setter), as inlined from ReusableComposeNode's update block. */
    @JvmStatic
    fun L(composer: Any, setter: Function2<*, *, *>, value: Any?) {
        val c = unwrap(composer)
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            c.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    /** StateFlow.collectAsState() */
    @JvmStatic fun p(flow: StateFlow<*>, composer: Any): State<Any?> = stubs.Internals.collectAsState(flow, unwrap(composer))

    /** updateChangedFlags(flags) */
    @JvmStatic fun P(flags: Int): Int = stubs.Internals.updateChangedFlags(flags)

    /** mutableStateOf(value, policy) */
    @JvmStatic
    fun E(value: Any?, policy: SnapshotMutationPolicy<Any?>): f0_2 = f0_2(mutableStateOf(value, policy))
}

/** Maps the real Composer.Empty to the compiled code's sentinel [l_2.a]. */
fun mapEmpty(v: Any?): Any? = if (v === Composer.Empty) l_2.a else v

/** State: the type compiled code declares a read-only state with (`Z0_2 s = (f0_2) x`). */
interface Z0_2

/** MutableFloatState (c0_2) and its snapshot implementation (i0_2), whose g() is floatValue. As in the
 *  library, a float state is a MutableState too (compiled code holds it in f0_2 fields). */
@Suppress("UNCHECKED_CAST")
abstract class c0_2 internal constructor(@JvmField val floatState: MutableFloatState) : f0_2(floatState as MutableState<Any?>)
class i0_2(real: MutableFloatState) : c0_2(real) {
    fun g(): Float = floatState.floatValue
}

/** MutableIntState (d0_2) and its snapshot implementation (j0_2), whose g() is intValue. */
abstract class d0_2 internal constructor(@JvmField val real: MutableIntState)
class j0_2(real: MutableIntState) : d0_2(real) {
    fun g(): Int = real.intValue
}

/** MutableLongState's snapshot implementation: g() is longValue. */
class k0_2(@JvmField val real: MutableLongState) {
    fun g(): Long = real.longValue
}

/** LaunchedEffect(key1, block) as compiled code calls it: composer first, $changed dropped by R8. */
object L_2 {
    @JvmStatic fun c(composer: Any, block: Function2<*, *, *>, key: Any?) = stubs.Internals.launchedEffect(key, block, unwrap(composer))
}
