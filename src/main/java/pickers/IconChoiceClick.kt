package pickers

import icons.BuiltInIcon
import j3.MarkerSource
import j3.NumeralSlot

/** A built-in icon tile's click: the slot now shows that icon, and the dialog closes. */
class IconChoiceClick(
    val onChoose: (Any?) -> Any?,
    val slot: NumeralSlot,
    val icon: BuiltInIcon,
    val onDismiss: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        onChoose(slot.copy(sourceType = MarkerSource.BUILT_IN, iconKey = icon.key))
        return onDismiss()
    }
}
