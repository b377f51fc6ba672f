// Stand-in for the R8-renamed Compose ComposableLambdaImpl (T.b_2) and rememberComposableLambda (T.c_2).
package T

import L.unwrap
import L.wrap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import stubs.Internals
import kotlin.jvm.internal.FunctionBase

/**
 * ComposableLambdaImpl replacement: `new T.b_2(tracked, key, block)`. Delegates to a real
 * ComposableLambdaImpl (restart group, recompose scope, tracked reads and invalidation on update all
 * stay the library's), whose block is an [Adapter] that hands the compiled-form block the composer it
 * expects (the q_2 wrapper in the `wrap` variant, the real one in the `alias` variant).
 *
 * Implements Function2..4 over Any? (not ComposableLambda, whose invoke takes a real Composer): the
 * real library invokes it as a content slot (erased FunctionN), and compiled-form code may invoke it
 * with the wrapper composer. Arity 2..4 covers (), Scope.() and Scope.(item) slots; add more as needed.
 * FunctionBase.arity = the block's arity: Kotlin's `x as (A, B, C) -> R` / `is Function3` go through
 * TypeIntrinsics, which takes the *first* FunctionN an object implements (2 here) unless it is a FunctionBase.
 */
class b_2 private constructor(private val impl: ComposableLambda, override val arity: Int) :
    FunctionBase<Any?>,
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    constructor(tracked: Boolean, key: Int, block: Any) :
        this(composableLambdaInstance(key, tracked, Adapter(block)), Internals.arityOf(block))

    override fun invoke(c: Any?, changed: Any?): Any? = impl.invoke(unwrap(c), changed as Int)
    override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? = impl.invoke(p1, unwrap(c), changed as Int)
    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? = impl.invoke(p1, p2, unwrap(c), changed as Int)

    /** ComposableLambdaImpl.update: internal to the runtime, reached through a Java helper. */
    fun update(block: Any) = Internals.updateLambda(impl, Adapter(block))
}

@Suppress("UNCHECKED_CAST")
private class Adapter(val block: Any) :
    FunctionBase<Any?>,
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?> {
    override fun invoke(c: Composer, changed: Int): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(wrap(c), changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, wrap(c), changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, wrap(c), changed)
    // ComposableLambdaImpl casts its block with `as (Any?, Composer, Int) -> Any?` (TypeIntrinsics): needs the arity
    override val arity: Int = Internals.arityOf(block)
    // same block -> equal adapter, so update() invalidates exactly when the original would
    override fun equals(other: Any?) = other is Adapter && other.block === block
    override fun hashCode() = System.identityHashCode(block)
}

object c_2 {
    /** rememberComposableLambda(key, tracked = true, block) with an explicit composer. */
    @JvmStatic
    fun b(key: Int, block: Any, composer: Any): b_2 {
        val c = unwrap(composer)
        val v = c.rememberedValue()
        if (v is b_2) {
            v.update(block)
            return v
        }
        return b_2(true, key, block).also { c.updateRememberedValue(it) }
    }
}
