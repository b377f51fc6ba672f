package j3

/**
 * Dial outline; stored by name (clock_shape).
 */
enum class ClockShape {
    CIRCLE,
}
