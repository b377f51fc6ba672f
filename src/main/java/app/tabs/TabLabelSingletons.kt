/*
 * Builds the pack browser's two tab labels once, when the object initialises, each from a TabLabel
 * passed to T.b_2.
 */
package app.tabs

import L.q_2

/** The pack browser's two tab labels (icon packs, sound packs), each built once. */
object TabLabelSingletons {
    @JvmField val firstLabel = T.b_2(false, 1573101436, TabLabel("Icon Packs"))
    @JvmField val secondLabel = T.b_2(false, -1224658627, TabLabel("Sound Packs"))
}

private class TabLabel(val text: String) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as q_2
        // With changedArg's low two bits equal to 2 and composer.x() true, composer.L() runs
        // instead of emitting the text.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            I.x2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }
}
