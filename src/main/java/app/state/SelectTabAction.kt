package app.state

import L.j0_2

/** Selects a tab of the selected-tab state: kind 2 the first tab, kind 3 the second. */
class SelectTabAction(val selectedTab: L.d0_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        (selectedTab as j0_2).real.intValue = kind - 2
        return Unit
    }
}
