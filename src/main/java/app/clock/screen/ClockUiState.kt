package app.clock.screen

import j3.HandAngles
import java.util.Date

/**
 * A snapshot of everything the clock screen renders. Data-class equality lets identical snapshots
 * compare equal.
 */
data class ClockUiState(
    val angles: HandAngles,
    val digitalTime: String,
    val currentDate: Date,
    val accessibilityDescription: String
)
