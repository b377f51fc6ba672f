package j3

/**
 * The three hand angles of the dial in degrees; (0, 0, 0) points every hand at 12.
 */
data class HandAngles(
    val hourDegrees: Float,
    val minuteDegrees: Float,
    val secondDegrees: Float,
)
