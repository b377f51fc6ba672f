// Stand-in for the R8 outline A.Z_2 of the Compose runtime: end a group, start a replace group, read the slot.
package A
import L.mapEmpty
import L.unwrap
import androidx.compose.runtime.Composer
/** R8 outline: close the current group, open the next replace group, read the remembered value. */
object Z_2 {
    @JvmStatic fun d(composer: Any, node: Boolean, key: Int): Any? {
        val c = unwrap(composer)
        if (node) c.endNode() else c.endReplaceGroup()
        c.startReplaceGroup(key)
        return mapEmpty(c.rememberedValue())
    }
}
