// Stand-in for the app's server: the model of its seed data (seed.json), read with Gson.
package stubs.server

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File

/** seed.json as a whole; JSON keys are the snake_case forms of these names. */
class Seed(
    val appConfig: SeedAppConfig = SeedAppConfig(),
    val organisations: List<Organisation> = emptyList(),
    val devices: List<Device> = emptyList(),
    val broadcasts: List<SeedBroadcast> = emptyList(),
    val thoughts: List<SeedThought> = emptyList(),
    val iconPacks: List<IconPack> = emptyList(),
    val soundPacks: List<SoundPack> = emptyList(),
) {
    companion object {
        private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

        fun parse(json: String): Seed = gson.fromJson(json, Seed::class.java)

        /** stubs/server/seed.json on the test class path, else under the working directory. */
        fun default(): Seed {
            val text = Seed::class.java.getResource("seed.json")?.readText()
                ?: File("stubs/server/seed.json").readText()
            return parse(text)
        }
    }
}

class SeedAppConfig(
    var minSupportedVersionCode: Int = 1,
    var latestVersionCode: Int = 2,
    var minSupportedVersion: String = "1.0.0",
    var latestVersion: String = "2.0.0",
    val updatePath: String = "downloads/",
    val tickerSpeedDefault: Int = 50,
    val supportedLanguages: List<Map<String, String>> = emptyList(),
    val features: MutableMap<String, Boolean> = mutableMapOf(),
)

class Organisation(
    val id: Long = 0,
    val name: String = "",
    val slug: String = "",
    val orgCode: String = "",
    val status: String = "active",
    /** Path under /files/ of the logo, or null for none. */
    val logo: String? = null,
    val brandColors: Map<String, String>? = null,
    val lockedBranding: Boolean = false,
    /** Path under /files/ of the default face image, or null for none. */
    val defaultFaceImage: String? = null,
    /** Overrides of the app-wide feature flags for this organisation. */
    val features: MutableMap<String, Boolean> = mutableMapOf(),
    val services: Map<String, Boolean> = emptyMap(),
    val schedulePolicy: Map<String, Any?>? = null,
    val invites: List<Invite> = emptyList(),
)

/** status: "active", "expired" or "revoked". member: the id/name/external_id/depth block, or null. */
class Invite(val code: String = "", val status: String = "active", val member: Map<String, Any?>? = null)

/** A device and its token; the reported fields hold what it last sent (register or sync). */
data class Device(
    val id: Long = 0,
    var orgCode: String = "",
    val deviceUuid: String = "",
    var name: String? = null,
    var deviceGroup: String? = null,
    var token: String = "",
    var revoked: Boolean = false,
    var appVersion: String? = null,
    var fcmToken: String? = null,
    var batteryOptimizationStatus: String? = null,
    var exactAlarmStatus: String? = null,
    var chimeSuccessRate: Float? = null,
    var lastSyncAt: Long? = null,
)

class SeedBroadcast(
    val id: Long = 0,
    val orgCode: String = "",
    val title: String = "",
    val body: String = "",
    val priority: String = "normal",
    val linkUrl: String? = null,
    val imageUrl: String? = null,
    val publishedMinutesAgo: Long = 0,
    /** Minutes from load until expiry (negative: already expired), or null for none. */
    val expiresInMinutes: Long? = null,
)

/** daysAgo 0 is today's thought. */
class SeedThought(val id: Long = 0, val language: String = "en", val daysAgo: Long = 0, val text: String = "", val author: String? = null)

/** Icons are made per slot: icon id = pack id * 100 + slot, a PNG in the pack's colour. */
class IconPack(val id: Long = 0, val name: String = "", val color: String = "#000000", val slots: List<Int> = emptyList())

class SoundPack(val id: Long = 0, val name: String = "", val description: String? = null, val sounds: List<Sound> = emptyList())

class Sound(val id: Long = 0, val name: String = "", val duration: Float = 0f, val quarterHint: Int? = null)
