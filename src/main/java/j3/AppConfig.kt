package j3

/**
 * Version appears both as text and integer code; supportedLanguages holds (code, name) pairs.
 */
data class AppConfig(
    val minSupportedVersion: String,
    val latestVersion: String,
    val minSupportedVersionCode: Int,
    val latestVersionCode: Int,
    val tickerSpeedDefault: Int,
    val isUpdateRequired: Boolean,
    val isUpdateAvailable: Boolean,
    val downloadUrl: String,
    val supportedLanguages: List<Pair<String, String>>,
)
