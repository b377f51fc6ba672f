package sounds

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.audio.ChimeSoundResolver
import app.chime.prefs.ChimeKeys
import app.chime.prefs.chimeDataStore

/** Copies the default chime sound into the sound of every quarter. */
suspend fun copyDefaultSounds(context: Context) {
    val defaultSound = ChimeSoundResolver.sounds.first().key
    context.chimeDataStore.edit { prefs ->
        listOf(ChimeKeys.SOUND_00, ChimeKeys.SOUND_15, ChimeKeys.SOUND_30, ChimeKeys.SOUND_45).forEach { prefs[it] = defaultSound }
    }
}
