package j3

/**
 * How the dial draws its numerals; stored by name (numeral_mode).
 */
enum class NumeralMode {
    NUMBERS,
    NONE,
    BUILT_IN,
    ICON_PACK,
    CUSTOM,
}
