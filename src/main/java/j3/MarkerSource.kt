package j3

/**
 * Where a numeral slot's image comes from; stored by name (sourceType of numeral_slots).
 */
enum class MarkerSource {
    DEFAULT_NUMBER,
    BUILT_IN,
    CUSTOM_FILE,
}
