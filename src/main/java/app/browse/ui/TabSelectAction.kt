package app.browse.ui

/** A tab's click: selects the tab of the given index. */
class TabSelectAction(private val selectedTab: L.d0_2, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        selectedTab.real.intValue = index
        return Unit
    }
}
