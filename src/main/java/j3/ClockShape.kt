package j3

/**
 * Dial outline; stored by name (clock_shape). ChimeUtils.markerPath draws each by its ordinal.
 */
enum class ClockShape {
    CIRCLE,
    ROUNDED_SQUARE,
    OCTAGON,
    CUSHION,
    ARCH,
    HEXAGON,
}
