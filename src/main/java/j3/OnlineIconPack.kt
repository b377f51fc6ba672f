package j3

/**
 * Pack summary with flags; icons is star-projected, so its elements read as Any?.
 */
data class OnlineIconPack(
    val packId: Long,
    val name: String,
    val isDownloaded: Boolean,
    val isApplied: Boolean,
    val icons: ArrayList<*>,
)
