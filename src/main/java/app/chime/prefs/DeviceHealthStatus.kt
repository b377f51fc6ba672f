package app.chime.prefs

/**
 * Device health status for chime delivery diagnostics.
 *
 * Contains battery optimization status, exact alarm permission status,
 * and chime delivery success metrics.
 */
data class DeviceHealthStatus(
    val batteryOptimizationStatus: String,
    val exactAlarmStatus: String,
    val chimeSuccessRate: Float,
    /** Total chime attempts in the last 24 hours. */
    val totalAttempts24h: Int,
    /** Successful chimes in the last 24 hours. */
    val successful24h: Int,
)
