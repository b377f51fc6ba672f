/*
 * Immutable value holding the quarter-hour chime settings, with volume and quiet hours. Being a
 * data class, it gets equality, copy and destructuring from its fields.
 */
package j3

/**
 * The duration fields use different units, seconds for the maximum and milliseconds for the fade.
 */
data class ChimeConfig(
    val isMasterEnabled: Boolean,
    val quarter00Enabled: Boolean,
    val quarter15Enabled: Boolean,
    val quarter30Enabled: Boolean,
    val quarter45Enabled: Boolean,
    val singleSoundForAll: Boolean,
    val soundFor00: String,
    val soundFor15: String,
    val soundFor30: String,
    val soundFor45: String,
    val volume: Float,
    val respectSilentMode: Boolean,
    val quietHours: QuietHours,
    val maxDurationSeconds: Int,
    val fadeDurationMs: Int,
)
