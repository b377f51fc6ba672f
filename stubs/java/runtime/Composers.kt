// Stand-ins for the Compose Composer / ComposerImpl under invented names (runtime.Composer, runtime.ComposerImpl) and its helpers (ComposeUpdater, ComposerEmptyMarker, MutationPolicies, MutableStateHolder).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import L.a1_2
import L.m_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SnapshotMutationPolicy

/** The composer compiled-form code receives: the same wrapper as L.q_2, which implements these. */
interface Composer

interface ComposerImpl : Composer {
    fun canSkip(): Boolean = real().skipping
    fun skipToGroupEnd() = real().skipToGroupEnd()
    fun startReplaceGroup(key: Int) = real().startReplaceGroup(key)
    /** endGroup(node): the node group or the replace group */
    fun endGroup(node: Boolean) = if (node) real().endNode() else real().endReplaceGroup()
    fun rememberedValue(): Any? = L.mapEmpty(real().rememberedValue())
    fun updateRememberedValue(value: Any?) = real().updateRememberedValue(value)
    fun consume(local: a1_2): Any? = local.wrap(real().consume(local.real))
    val compoundKeyHash: Int get() = real().compoundKeyHash
    fun currentLocals(): CompositionLocalMap = real().currentCompositionLocalMap
    fun startNode() = real().startReusableNode()
    val inserting: Boolean get() = real().inserting
    fun <T> createNode(factory: () -> T) = real().createNode(factory)
    fun useNode() = real().useNode()
    fun changed(value: Any?): Boolean = real().changed(value)
    fun changedInstance(value: Any?): Boolean = real().changedInstance(value)
    fun changedInt(value: Int): Boolean = real().changed(value)
    fun changedLong(value: Long): Boolean = real().changed(value)
    val parentContext: ParentContext get() = ParentContext(real().applyCoroutineContext)
}

private fun ComposerImpl.real() = (this as m_2).real

/** The parent composition context as compiled code reads it: only its effect coroutine context. */
class ParentContext(private val context: kotlin.coroutines.CoroutineContext) {
    fun effectCoroutineContext() = context
}

/** Updater.set and mutableStateOf */
object ComposeUpdater {
    @JvmStatic fun update(composer: Any, setter: Function2<*, *, *>, value: Any?) = L.d_2.L(composer, setter, value)
    @JvmStatic fun createState(value: Any?, policy: SnapshotMutationPolicy<Any?>): L.f0_2 = L.d_2.E(value, policy)
}

/** Composer.Empty as compiled code compares with it */
object ComposerEmptyMarker { @JvmField val EMPTY = L.l_2.a }

/** structuralEqualityPolicy() */
object MutationPolicies { @JvmField val STATE_POLICY = L.X_2.h }

typealias MutableStateHolder = L.f0_2
