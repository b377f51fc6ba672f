package j3

/**
 * The four quarter-hour chimes of an hour.
 */
enum class QuarterHour {
    Q00,
    Q15,
    Q30,
    Q45;

    companion object {
        /** The quarter a minute of the hour (0..59) falls in, e.g. 44 gives Q30. */
        fun fromMinute(minute: Int): QuarterHour = entries[minute / 15]
    }
}
