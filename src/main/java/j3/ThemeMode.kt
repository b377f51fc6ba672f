package j3

/**
 * App theme; stored by name (theme_mode).
 */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
