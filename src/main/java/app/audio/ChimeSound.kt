package app.audio

/**
 * A chime sound: a built-in raw resource ([resId]) or a file ([filePath]) such as an imported
 * chime under filesDir/custom_sounds or a downloaded sound-pack file.
 */
data class ChimeSound(
    val key: String,
    val displayName: String,
    val isBuiltIn: Boolean,
    val resId: Int?,
    val filePath: String?,
)
