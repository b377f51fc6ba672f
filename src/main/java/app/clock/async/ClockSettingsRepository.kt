package app.clock.async

import j3.ClockSettings
import j3.HandColors
import j3.NumeralMode
import kotlinx.coroutines.flow.Flow

/** Clock appearance settings: read as one ClockSettings, written one setting at a time. */
interface ClockSettingsRepository {
    val settingsFlow: Flow<ClockSettings>

    /** The numeral mode of the dial. */
    suspend fun setNumeralMode(mode: NumeralMode)

    /** The five hand colours. */
    suspend fun updateHandColors(colors: HandColors)

    /** The face dim overlay. */
    suspend fun setFaceDimOverlay(value: Float)

    /** The face image (path or URL); null removes it. */
    suspend fun setFaceImagePath(path: String?)
}
