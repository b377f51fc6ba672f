// Stand-in for the app's server: the dispatcher that answers each endpoint from StandInServer's state.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

/**
 * JSON names are those of the app's DTOs (data/remote/dto). Errors answer as the real server:
 * `{"success":false,"message":...}` with 401 for a missing or unknown token, 403 with
 * `"error":"device_revoked","revoked":true` for a revoked device, 404 for an unknown code, invite,
 * broadcast, pack file or path, 410 for an expired or revoked invite, 422 for a missing field.
 */
internal class StandInRoutes(private val s: StandInServer) : Dispatcher() {

    private class HttpError(val code: Int, val body: Map<String, Any?>) : Exception()

    private val gson = GsonBuilder().create()
    private val ackPath = Regex("/api/v2/broadcasts/(\\d+)/ack")

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(s) {
        if (s.down) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        if (s.takeFailure()) return json(500, error("Server Error"))
        val url = request.requestUrl ?: return json(400, error("Bad request."))
        return try {
            route(request.method ?: "GET", url.encodedPath.trimEnd('/'), request)
        } catch (e: HttpError) {
            json(e.code, e.body)
        }
    }

    private fun route(method: String, path: String, r: RecordedRequest): MockResponse = when {
        method == "GET" && path == "/api/v1/config" -> json(200, mapOf("data" to v1Config()))
        method == "GET" && path == "/api/v1/thoughts/today" -> json(200, mapOf("data" to (todayThought(r.requestUrl!!.queryParameter("lang") ?: "en")
            ?: throw HttpError(404, error("No thought for today.")))))
        method == "GET" && path == "/api/v1/thoughts" -> thoughtPage(r)
        method == "GET" && path == "/api/v1/icon-packs" -> json(200, mapOf("data" to s.iconPacks.map(::iconPackJson)))
        method == "GET" && path == "/api/v1/sound-packs" -> json(200, mapOf("data" to s.soundPacks.map(::soundPackJson)))
        method == "GET" && path == "/api/v2/app-config" -> json(200, appConfig())
        method == "POST" && path == "/api/v2/devices/register" -> register(body(r))
        method == "POST" && path == "/api/v2/join/invite" -> joinInvite(body(r))
        method == "POST" && path == "/api/v2/devices/sync" -> sync(device(r), body(r))
        method == "GET" && path == "/api/v2/broadcasts" -> json(200, mapOf("data" to broadcastsFor(device(r))))
        method == "POST" && ackPath.matches(path) -> ack(device(r), ackPath.find(path)!!.groupValues[1].toLong(), body(r))
        method == "GET" && path.startsWith("/files/") -> file(path.removePrefix("/files/"))
        else -> json(404, error("Not found."))
    }

    // ---- v1: config, thoughts, packs ----

    private fun v1Config() = with(s.config) {
        mapOf(
            "min_supported_version" to minSupportedVersion, "latest_version" to latestVersion,
            "min_supported_version_code" to minSupportedVersionCode, "latest_version_code" to latestVersionCode,
            "ticker_speed_default" to tickerSpeedDefault, "download_url" to s.fileUrl(updatePath),
            "supported_languages" to supportedLanguages,
        )
    }

    private fun thoughtJson(t: StandInServer.Thought) = mapOf(
        "id" to t.id, "text" to t.text, "author" to t.author, "language" to t.language,
        "publish_date" to t.date.toString(), "is_active" to true, "is_deleted" to false,
        "updated_at" to t.date.atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toString(),
    )

    private fun todayThought(lang: String) =
        s.thoughts.firstOrNull { it.language == lang && it.date == LocalDate.now() }?.let(::thoughtJson)

    /** Published thoughts (not after today), newest first; lang, since (date or time) and page filter. */
    private fun thoughtPage(r: RecordedRequest): MockResponse {
        val q = r.requestUrl!!
        val since = q.queryParameter("since")?.let {
            runCatching { if (it.length == 10) LocalDate.parse(it) else OffsetDateTime.parse(it).toLocalDate() }
                .getOrElse { throw HttpError(422, error("The since field must be a date.")) }
        }
        val perPage = (q.queryParameter("per_page")?.toIntOrNull() ?: 15).coerceIn(1, 100)
        val page = (q.queryParameter("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val all = s.thoughts.filter { t ->
            !t.date.isAfter(LocalDate.now()) && (q.queryParameter("lang")?.let { it == t.language } ?: true) &&
                (since == null || !t.date.isBefore(since))
        }.sortedWith(compareByDescending<StandInServer.Thought> { it.date }.thenByDescending { it.id })
        val meta = mapOf("current_page" to page, "last_page" to maxOf(1, (all.size + perPage - 1) / perPage), "total" to all.size)
        return json(200, mapOf("data" to all.drop((page - 1) * perPage).take(perPage).map(::thoughtJson), "meta" to meta))
    }

    private fun iconPath(p: IconPack, slot: Int) = "icon-packs/${p.id}/slot_$slot.png"

    private fun soundPath(p: SoundPack, sound: Sound) = "sound-packs/${p.id}/${sound.id}.mp3"

    private fun iconPackJson(p: IconPack) = mapOf(
        "id" to p.id, "name" to p.name, "is_active" to true,
        "icons" to p.slots.map { mapOf("id" to p.id * 100 + it, "slot" to it, "file_path" to iconPath(p, it), "url" to s.fileUrl(iconPath(p, it))) },
    )

    private fun soundPackJson(p: SoundPack) = mapOf(
        "id" to p.id, "name" to p.name, "description" to p.description, "is_active" to true,
        "sounds" to p.sounds.map {
            mapOf("id" to it.id, "name" to it.name, "file_path" to soundPath(p, it), "url" to s.fileUrl(soundPath(p, it)),
                "duration" to it.duration, "quarter_hint" to it.quarterHint)
        },
    )

    /** Icon and sound files of packs still listed, organisation logos and default face images. */
    private fun file(path: String): MockResponse {
        for (p in s.iconPacks) for (slot in p.slots) if (path == iconPath(p, slot)) return bytes("image/png", StandInFiles.png(StandInFiles.rgb(p.color), slot))
        for (p in s.soundPacks) for (sound in p.sounds) if (path == soundPath(p, sound)) return bytes("audio/mpeg", StandInFiles.mp3(4 + (sound.id % 5).toInt()))
        s.organisations.firstOrNull { path == it.logo || path == it.defaultFaceImage }?.let {
            return bytes("image/png", StandInFiles.png(StandInFiles.rgb(it.brandColors?.get("primary"))))
        }
        return json(404, error("File not found."))
    }

    // ---- v2: app config, joining, devices, broadcasts ----

    private fun appConfig() = with(s.config) {
        mapOf(
            "min_supported_version_code" to minSupportedVersionCode, "latest_version_code" to latestVersionCode,
            "min_supported_version" to minSupportedVersion, "latest_version" to latestVersion,
            "update_url" to s.fileUrl(updatePath), "features" to features,
            "server_time" to OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString(),
            "server_time_utc" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
        )
    }

    private fun org(code: String) = s.organisations.first { it.orgCode == code }

    /** tenant, features (app-wide with the organisation's overrides), services, policy and face image. */
    private fun session(o: Organisation) = mapOf(
        "tenant" to mapOf(
            "id" to o.id, "name" to o.name, "slug" to o.slug, "logo_url" to o.logo?.let(s::fileUrl),
            "brand_colors" to o.brandColors, "locked_branding" to o.lockedBranding, "status" to o.status,
        ),
        "features" to s.config.features + o.features, "services" to o.services, "schedule_policy" to o.schedulePolicy,
        "default_face_image_url" to o.defaultFaceImage?.let(s::fileUrl),
    )

    private fun register(b: JsonObject): MockResponse {
        val code = required(b, "org_code")
        val o = s.organisations.firstOrNull { it.orgCode.equals(code.trim(), ignoreCase = true) }
            ?: throw HttpError(404, error("Organisation not found. Check the code and try again."))
        val d = join(o, b, b.str("device_group"))
        return json(200, mapOf(
            "success" to true, "message" to "Device registered.", "device_token" to d.token,
            "device" to mapOf("id" to d.id, "name" to d.name, "device_group" to d.deviceGroup),
            "today_thought" to todayThought("en"),
        ) + session(o))
    }

    private fun joinInvite(b: JsonObject): MockResponse {
        val code = b.str("code") ?: b.str("qr_token") ?: throw HttpError(422, error("The code field is required."))
        val (o, invite) = s.organisations.flatMap { o -> o.invites.map { o to it } }
            .firstOrNull { it.second.code.equals(code.trim(), ignoreCase = true) }
            ?: throw HttpError(404, error("Invitation not found."))
        if (invite.status != "active") throw HttpError(410, error("This invitation has ${if (invite.status == "revoked") "been revoked" else invite.status}."))
        val d = join(o, b, null)
        return json(200, mapOf(
            "success" to true, "message" to "Joined ${o.name}.", "token" to d.token, "device_id" to d.id, "member" to invite.member,
        ) + session(o))
    }

    /** Registers the device UUID in the organisation (again, if known) with a new token. */
    private fun join(o: Organisation, b: JsonObject, group: String?): Device {
        val uuid = required(b, "device_uuid")
        val d = s.devices.firstOrNull { it.deviceUuid == uuid }
            ?: Device(id = (s.devices.maxOfOrNull { it.id } ?: 0) + 1, deviceUuid = uuid).also { s.devices += it }
        d.orgCode = o.orgCode; d.name = b.str("name") ?: d.name; d.deviceGroup = group
        d.token = "dt_" + UUID.randomUUID().toString().replace("-", ""); d.revoked = false
        report(d, b)
        return d
    }

    private fun report(d: Device, b: JsonObject) {
        b.str("app_version")?.let { d.appVersion = it }
        b.str("fcm_token")?.let { d.fcmToken = it }
        b.str("battery_optimization_status")?.let { d.batteryOptimizationStatus = it }
        b.str("exact_alarm_status")?.let { d.exactAlarmStatus = it }
        b.get("chime_success_rate")?.takeUnless { it.isJsonNull }?.let { d.chimeSuccessRate = it.asFloat }
    }

    /** The device of the request's "Authorization: Bearer <token>"; 401 when unknown, 403 when revoked. */
    private fun device(r: RecordedRequest): Device {
        val token = r.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val d = s.devices.firstOrNull { it.token.isNotEmpty() && it.token == token }
            ?: throw HttpError(401, error("Unauthenticated.") + ("error" to "unauthenticated"))
        if (d.revoked) throw HttpError(403, error("This device has been revoked by its organisation.") + mapOf("error" to "device_revoked", "revoked" to true))
        return d
    }

    private fun sync(d: Device, b: JsonObject): MockResponse {
        report(d, b)
        d.lastSyncAt = System.currentTimeMillis()
        s.syncLog += d.copy()
        return json(200, mapOf("success" to true, "message" to "Device synced.") + session(org(d.orgCode)))
    }

    /** The organisation's published, unretracted broadcasts, newest first; expired ones keep their expires_at. */
    private fun broadcastsFor(d: Device) = s.broadcasts
        .filter { it.orgCode == d.orgCode && !it.retracted && !it.publishedAt.isAfter(Instant.now()) }
        .sortedByDescending { it.publishedAt }
        .map {
            mapOf("id" to it.id, "title" to it.title, "body" to it.body, "image_url" to it.imageUrl, "link_url" to it.linkUrl,
                "priority" to it.priority, "published_at" to it.publishedAt.toString(), "expires_at" to it.expiresAt?.toString())
        }

    private fun ack(d: Device, id: Long, b: JsonObject): MockResponse {
        s.broadcasts.firstOrNull { it.id == id && it.orgCode == d.orgCode && !it.retracted }
            ?: throw HttpError(404, error("Broadcast not found."))
        val action = required(b, "action")
        if (action != "read" && action != "acknowledged") throw HttpError(422, error("The selected action is invalid."))
        val ack = StandInServer.Ack(id, d.deviceUuid, action, Instant.now().truncatedTo(ChronoUnit.SECONDS))
        s.ackLog += ack
        val receipt = mapOf("broadcast_id" to id, "device_id" to d.id, "action" to action, "received_at" to ack.receivedAt.toString())
        return json(200, mapOf("success" to true, "message" to "Receipt recorded.", "receipt" to receipt))
    }

    // ---- helpers ----

    private fun error(message: String) = mapOf("success" to false, "message" to message)

    private fun body(r: RecordedRequest): JsonObject = runCatching { JsonParser.parseString(r.body.clone().readUtf8()).asJsonObject }
        .getOrElse { throw HttpError(400, error("Malformed JSON body.")) }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun required(b: JsonObject, key: String) = b.str(key)?.takeIf { it.isNotBlank() }
        ?: throw HttpError(422, error("The $key field is required.") + ("errors" to mapOf(key to listOf("The $key field is required."))))

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun bytes(type: String, data: ByteArray) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))
}
