// Stand-in for the R8-renamed audio-attributes builder calls of androidx core: new builder, content type, usage, build.
package X0

import android.media.AudioAttributes

object g_2 {
    @JvmStatic fun b(): AudioAttributes.Builder = AudioAttributes.Builder()
    @JvmStatic fun c(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder = builder.setContentType(contentType)
    @JvmStatic fun d(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)
    @JvmStatic fun a(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
