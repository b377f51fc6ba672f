package model

/**
 * A pack this device has downloaded (from the pack browser's local tables), as the settings' pack
 * dialogs show it: its name, its kind, and each icon's slot or each sound's name with its file.
 */
data class PackInfo(
    val packId: Long,
    val name: String,
    val isIconPack: Boolean,
    val items: List<Pair<String, String?>>,
)
