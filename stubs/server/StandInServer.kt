// Stand-in for the app's server (ClockApiService /api/v1/, V2ApiService /api/v2/) on okhttp's MockWebServer.
package stubs.server

import java.io.Closeable
import java.net.InetAddress
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockWebServer

/**
 * Keeps organisations, invites, devices and their tokens, broadcasts and the acks received,
 * thoughts, icon and sound packs and the app config in memory, loaded from [seed], and answers the
 * app's requests from that state ([StandInRoutes]). Files are served under /files/.
 * Tests: `val server = StandInServer(); val base = server.start()`, point the app's base URL at
 * `base`, change the state with the controls below, `server.close()` at the end.
 */
class StandInServer(seed: Seed = Seed.default()) : Closeable {

    class Broadcast(
        val id: Long, val orgCode: String, val title: String, val body: String, val priority: String,
        val linkUrl: String?, val imageUrl: String?, val publishedAt: Instant, var expiresAt: Instant?,
        var retracted: Boolean = false,
    )

    class Thought(val id: Long, val language: String, val date: LocalDate, val text: String, val author: String?)

    /** An ack as the server received it. */
    data class Ack(val broadcastId: Long, val deviceUuid: String, val action: String, val receivedAt: Instant)

    private val web = MockWebServer()
    internal val config = seed.appConfig
    internal val organisations = seed.organisations
    internal val devices = seed.devices.map { it.copy() }.toMutableList()
    internal val broadcasts = seed.broadcasts.map {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        Broadcast(it.id, it.orgCode, it.title, it.body, it.priority, it.linkUrl, it.imageUrl,
            now.minus(it.publishedMinutesAgo, ChronoUnit.MINUTES), it.expiresInMinutes?.let { m -> now.plus(m, ChronoUnit.MINUTES) })
    }.toMutableList()
    internal val thoughts = seed.thoughts.map { Thought(it.id, it.language, LocalDate.now().minusDays(it.daysAgo), it.text, it.author) }
    internal val iconPacks = seed.iconPacks.toMutableList()
    internal val soundPacks = seed.soundPacks.toMutableList()
    internal val ackLog = mutableListOf<Ack>()
    internal val syncLog = mutableListOf<Device>()
    private var failuresLeft = 0

    /** The base URL, e.g. http://127.0.0.1:41234/ (valid after [start]). */
    lateinit var url: String
        private set

    /** Starts on the loopback address; returns the base URL (the app adds api/v1/ or api/v2/). */
    fun start(port: Int = 0): String {
        web.dispatcher = StandInRoutes(this)
        val loopback = InetAddress.getLoopbackAddress()
        web.start(loopback, port)
        url = "http://${loopback.hostAddress}:${web.port}/"
        return url
    }

    override fun close() = web.shutdown()

    // ---- test controls ----

    /** Revokes the device with this token or device UUID: its requests then answer 403. */
    @Synchronized fun revokeDevice(tokenOrUuid: String): Boolean =
        devices.filter { it.token == tokenOrUuid || it.deviceUuid == tokenOrUuid }.onEach { it.revoked = true }.isNotEmpty()

    /** Publishes a broadcast to the organisation now; returns its id. */
    @Synchronized fun addBroadcast(
        orgCode: String, title: String, body: String, priority: String = "normal",
        expiresAt: Instant? = null, linkUrl: String? = null, imageUrl: String? = null,
    ): Long {
        val id = (broadcasts.maxOfOrNull { it.id } ?: 0) + 1
        broadcasts += Broadcast(id, orgCode, title, body, priority, linkUrl, imageUrl,
            Instant.now().truncatedTo(ChronoUnit.SECONDS), expiresAt?.truncatedTo(ChronoUnit.SECONDS))
        return id
    }

    /** Retracts a broadcast: it leaves the list and its acks answer 404. */
    @Synchronized fun retractBroadcast(id: Long) { broadcasts.first { it.id == id }.retracted = true }

    /** Moves a broadcast's expiry one minute into the past (it is still listed, with that expires_at). */
    @Synchronized fun expireBroadcast(id: Long) {
        broadcasts.first { it.id == id }.expiresAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).minusSeconds(60)
    }

    @Synchronized fun setMinVersion(code: Int, name: String = "$code.0.0") {
        config.minSupportedVersionCode = code; config.minSupportedVersion = name
    }

    @Synchronized fun setLatestVersion(code: Int, name: String = "$code.0.0") {
        config.latestVersionCode = code; config.latestVersion = name
    }

    /** Sets an app-wide feature flag, or with [orgCode] that organisation's override of it. */
    @Synchronized fun setFeature(key: String, enabled: Boolean, orgCode: String? = null) {
        if (orgCode == null) config.features[key] = enabled else organisations.first { it.orgCode == orgCode }.features[key] = enabled
    }

    /** Removes an icon or sound pack: it leaves the lists and its files answer 404. */
    @Synchronized fun removePack(id: Long) {
        iconPacks.removeAll { it.id == id }; soundPacks.removeAll { it.id == id }
    }

    /** The next [count] requests answer 500. */
    @Synchronized fun failNext(count: Int) { failuresLeft = count }

    /** While true the server is down: each request is dropped unanswered (an IOException in the app). */
    @Volatile var down = false

    // ---- what the server received (snapshots) ----

    @Synchronized fun devices(): List<Device> = devices.map { it.copy() }

    @Synchronized fun acks(): List<Ack> = ackLog.toList()

    /** The device as it stood after each accepted devices/sync, oldest first. */
    @Synchronized fun syncReports(): List<Device> = syncLog.toList()

    /** Whether this request is to answer 500; counts it down. */
    internal fun takeFailure(): Boolean = failuresLeft > 0 && failuresLeft-- > 0

    internal fun fileUrl(path: String) = "${url}files/$path"
}
