// Stand-in for the app's server: the bytes of the files it serves (tiny PNG images, silent MP3s).
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal object StandInFiles {

    /** A 24 x 24 RGB PNG in [rgb]; the first [marks] pixels of the top row are white. */
    fun png(rgb: Int, marks: Int = 0): ByteArray {
        val size = 24
        val raw = ByteArrayOutputStream()
        for (y in 0 until size) {
            raw.write(0) // filter: none
            for (x in 0 until size) {
                val c = if (y == 0 && x < marks) 0xFFFFFF else rgb
                raw.write(c shr 16 and 0xFF); raw.write(c shr 8 and 0xFF); raw.write(c and 0xFF)
            }
        }
        val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
        val header = ByteArrayOutputStream().also { out ->
            DataOutputStream(out).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", idat.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        val crc = CRC32().apply { update(typeBytes); update(data) }
        DataOutputStream(out).apply { writeInt(data.size); write(typeBytes); write(data); writeInt(crc.value.toInt()) }
    }

    /**
     * [frames] MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each, about 26 ms) whose
     * side information and main data are all zero, which decodes as silence.
     */
    fun mp3(frames: Int): ByteArray {
        val frame = ByteArray(417).apply { this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x90.toByte(); this[3] = 0x64 }
        return ByteArrayOutputStream().apply { repeat(frames) { write(frame) } }.toByteArray()
    }

    /** "#RRGGBB" as 0xRRGGBB. */
    fun rgb(hex: String?): Int = hex?.removePrefix("#")?.toIntOrNull(16) ?: 0x808080
}
