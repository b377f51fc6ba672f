package app.clock.state

/** What the pack browser's top-bar item action reads: the active item, and whether its action is enabled. */
data class ClockUiState(
    val activeItem: Any?,
    val actionEnabled: Boolean
)
