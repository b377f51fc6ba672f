// Stand-in for the R8 outline of Updater.set(compositeKeyHash) under an invented name (nodes.ComposeNodeSync.syncKey).
package nodes

object ComposeNodeSync {
    @JvmStatic fun syncKey(hash: Int, composer: Any, hash2: Int, setter: Function2<*, *, *>) = e.d_2.o(hash, composer, hash2, setter)
}
