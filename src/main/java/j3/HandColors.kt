package j3

/**
 * The five hand and dial colours as ARGB longs. The defaults are the ones the settings mapping
 * uses for unset keys.
 */
data class HandColors(
    @JvmField val hourHandColor: Long = 0xFF1E293BL,
    @JvmField val minuteHandColor: Long = 0xFF334155L,
    @JvmField val secondHandColor: Long = 0xFFE11D48L,
    @JvmField val centerCapColor: Long = 0xFF0F172AL,
    @JvmField val dialTickColor: Long = 0xFF64748BL,
)
