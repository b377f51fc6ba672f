package j3

/**
 * Quiet-hours window from start to end (end excluded). A start later than the end crosses
 * midnight, so 22:00 to 07:00 covers 23:30 and 06:59 but not 07:00.
 */
data class QuietHours(
    @JvmField val enabled: Boolean,
    @JvmField val startHour: Int,
    @JvmField val startMinute: Int,
    @JvmField val endHour: Int,
    @JvmField val endMinute: Int,
) {
    /** Whether hour:minute falls inside the window; [enabled] is not consulted here. */
    fun isActive(hour: Int, minute: Int): Boolean {
        val now = hour * 60 + minute
        val start = startHour * 60 + startMinute
        val end = endHour * 60 + endMinute
        return if (start <= end) now in start until end else now >= start || now < end
    }
}
