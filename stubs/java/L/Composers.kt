// Stand-in for the R8-renamed Compose Composer (L.m_2) and ComposerImpl (L.q_2): a wrapper around the real Composer.
@file:JvmName("Composers")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Approach (2): what compiled-form code sees as Composer (m_2) and ComposerImpl (q_2). Java casts
 * `(L.m_2) composerArg` then `(q_2) composer`, so the object handed over is a q_2, which extends m_2.
 * NOT a Composer: androidx.compose.runtime.Composer is a Kotlin *sealed* interface (runtime 1.7), so
 * `class q_2(real) : Composer by real` is rejected by kotlinc.
 */
abstract class m_2 internal constructor(@JvmField val real: Composer)

class q_2(real: Composer) : m_2(real), runtime.ComposerImpl {
    fun x(): Boolean = real.skipping
    fun L() = real.skipToGroupEnd()
    fun Q(key: Int) = real.startReplaceGroup(key)
    fun p(node: Boolean) = if (node) real.endNode() else real.endReplaceGroup()
    fun G(): Any? = mapEmpty(real.rememberedValue())
    fun a0(value: Any?) = real.updateRememberedValue(value)
    fun k(local: a1_2): Any? = local.wrap(real.consume(local.real))
    fun m(): CompositionLocalMap = real.currentCompositionLocalMap
    fun U() = real.startReusableNode()
    val O: Boolean get() = real.inserting
    fun <T> l(factory: () -> T) = real.createNode(factory)
    fun d0() = real.useNode()
    val P: Int get() = real.compoundKeyHash
    fun f(value: Any?): Boolean = real.changed(value)
    fun h(value: Any?): Boolean = real.changed(value)
    fun d(value: Int): Boolean = real.changed(value)
    fun g(value: Boolean): Boolean = real.changed(value)
    fun c(value: Float): Boolean = real.changed(value)
    fun e(value: Long): Boolean = real.changed(value)
    fun S(key: Int): q_2 { real.startRestartGroup(key); return this }
    fun r(): RestartScope? = real.endRestartGroup()?.let { RestartScope(it) }
    fun N() = real.startDefaults()
    fun q() = real.endDefaults()
    fun w(): Boolean = real.defaultsInvalid
    // real names some compiled-form files already use (more in runtime.ComposerImpl)
    fun <T> consume(local: CompositionLocal<T>): T = real.consume(local)
}

/** Composer for the library, from whatever compiled-form code passes (wrapper or real). */
fun unwrap(c: Any?): Composer = if (c is m_2) c.real else c as Composer

/** What compiled-form code gets from T.b_2 / restart scopes. */
fun wrap(c: Composer): Any = q_2(c)

/** What endRestartGroup returns (RecomposeScopeImpl): compiled code sets its restart block `d`, a
 *  (composer, changed) function object, as `updateScope` does. */
class RestartScope(private val scope: ScopeUpdateScope) {
    var d: Any? = null
        set(block) {
            field = block
            @Suppress("UNCHECKED_CAST")
            scope.updateScope { c, changed -> (block as Function2<Any?, Any?, Any?>).invoke(wrap(c), changed) }
        }
}
