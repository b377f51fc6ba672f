package app.audio

import android.content.Context
import com.zalmevio.chimeclock.R
import java.io.File

/** The built-in chime sounds, and the sound a stored chime key names. */
object ChimeSoundResolver {

    val sounds: List<ChimeSound> = listOf(
        ChimeSound("westminster", "Westminster", true, R.raw.westminster, null),
        ChimeSound("om", "Om", true, R.raw.om, null),
        ChimeSound("hallelujah", "Hallelujah", true, R.raw.hallelujah, null),
        ChimeSound("allahu", "Allahu", true, R.raw.allahu, null),
        ChimeSound("buddham", "Buddham", true, R.raw.buddham, null),
    )

    /**
     * A built-in key gives that sound. Any other key is a file: an absolute path (a sound-pack
     * file) or a name under filesDir/custom_sounds (an imported chime). A key naming no existing
     * file gives the default sound, westminster.
     */
    fun resolve(context: Context, key: String): ChimeSound {
        sounds.firstOrNull { it.key == key }?.let { return it }
        val file = File(key).takeIf { it.isAbsolute } ?: File(File(context.filesDir, "custom_sounds"), key)
        if (!file.isFile) return sounds.first()
        return ChimeSound(key, file.nameWithoutExtension.replace("user_chime_", "Custom "), false, null, file.absolutePath)
    }
}
