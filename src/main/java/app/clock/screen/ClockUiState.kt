package app.clock.screen

import j3.ChimeColor
import java.util.Date

/**
 * A snapshot of everything the clock screen renders. Data-class equality lets identical snapshots
 * compare equal.
 */
data class ClockUiState(
    val angles: ChimeColor,
    val digitalTime: String,
    val currentDate: Date,
    val accessibilityDescription: String
)
