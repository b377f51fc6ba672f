package app.common

import app.broadcast.ui.AppBarComposables

/** A top bar's navigation slot (compiled-form content): an IconButton with the Back arrow that runs onClick. */
class ActionSlotRenderer(private val onClick: () -> Any?, @Suppress("unused") private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (((changed as Number).toInt() and 3) == 2 && (composer as L.q_2).x()) {
            composer.L()
        } else {
            I.U0_2.f(onClick, null, false, null, null, backIcon, composer, 196608)
        }
        return Unit
    }

    private companion object {
        val backIcon = T.b_2(false, 866147332, AppBarComposables.BACK_BUTTON)
    }
}
