package app.chime.prefs

/**
 * Tenant and device settings.
 *
 * @property deviceToken Device token
 * @property deviceUuid Unique device identifier
 * @property tenantId Tenant ID
 * @property orgCode Organization code
 * @property tenantName Tenant name for display
 * @property deviceName Device name
 * @property deviceGroup Device group
 * @property isStandalone True if running in standalone mode
 * @property lockedBranding True if branding is locked
 * @property fcmToken Firebase Cloud Messaging token
 * @property lastSyncTimestamp Millis of the last sync
 * @property skipNextChimeUntilMillis Millis until which the next chime is skipped
 * @property featurePackBrowser Whether Pack Browser feature is enabled
 * @property featureThoughtTicker Whether Thought Stream ticker is enabled
 * @property featureBroadcastInbox Whether Broadcast Inbox is enabled
 * @property featureChimes Whether Chimes feature is enabled
 * @property featureDialCustomization Whether Dial Customization is enabled
 * @property featureDeviceTelemetry Whether Device Telemetry is enabled
 */
data class TenantSettings(
    val deviceToken: String? = null,
    val deviceUuid: String = "",
    val tenantId: Long? = null,
    val orgCode: String? = null,
    val tenantName: String? = null,
    val deviceName: String? = null,
    val deviceGroup: String? = null,
    val isStandalone: Boolean = false,
    val lockedBranding: Boolean = false,
    val fcmToken: String? = null,
    val lastSyncTimestamp: Long = 0L,
    val skipNextChimeUntilMillis: Long = 0L,
    val featurePackBrowser: Boolean = true,
    val featureThoughtTicker: Boolean = true,
    val featureBroadcastInbox: Boolean = true,
    val featureChimes: Boolean = true,
    val featureDialCustomization: Boolean = true,
    val featureDeviceTelemetry: Boolean = true,
)
