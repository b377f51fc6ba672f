/*
 * Immutable clock display and behaviour settings in which every field has a default, so calling
 * the constructor with no arguments yields a complete configuration.
 */
package j3

/**
 * Change settings with copy(), which overrides only the named fields; faceImagePath starts as null
 * and lastSyncTime as 0.
 */
data class ClockSettings(
    val showSecondHand: Boolean = true,
    val isSmoothMovement: Boolean = false,
    val is24HourFormat: Boolean = false,
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val faceImagePath: String? = null,
    val faceDimOverlay: Float = 0.0f,
    val handColors: HandColors = HandColors(),
    val numeralMode: NumeralMode = NumeralMode.NUMBERS,
    val clockShape: ClockShape = ClockShape.CIRCLE,
    val selectedIconPackId: String = "minimalist_shapes",
    val isTickerEnabled: Boolean = true,
    val tickerSpeed: Int = 50,
    val thoughtLanguage: String = "en",
    val lastSyncTime: Long = 0L,
)
