package auth

import com.google.gson.JsonParser

/**
 * Whether a failed reply means the server no longer accepts this device, so its organisation data
 * is to be purged: 401 (the token is unknown to the server) or 403 whose body says the device was
 * revoked (`"revoked": true` or `"error": "device_revoked"`). Any other reply keeps the data.
 */
fun shouldPurgeLocalData(code: Int, errorBody: String?): Boolean = when (code) {
    401 -> true
    403 -> try {
        val json = JsonParser.parseString(errorBody ?: "").asJsonObject
        json.get("revoked")?.takeIf { it.isJsonPrimitive }?.asBoolean == true ||
            json.get("error")?.takeIf { it.isJsonPrimitive }?.asString == "device_revoked"
    } catch (_: Exception) {
        false
    }
    else -> false
}
