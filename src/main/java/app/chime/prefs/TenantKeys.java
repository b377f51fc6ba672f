package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * The strings are the names persisted on disk, so renaming one orphans any stored value. Each
 * value must be written with the type its key declares.
 */
public abstract class PreferenceKeys {
    /**
     * ClearTenantPreferences removes DeviceToken, TenantId, OrgCode, TenantName, DeviceName,
     * DeviceGroup, LockedBranding and JoinPollToken. The other keys survive a clear.
     */
    public static final Preferences.Key DeviceToken = PreferencesKeys.stringKey("device_token");
    public static final Preferences.Key DeviceUuid = PreferencesKeys.stringKey("device_uuid");
    public static final Preferences.Key TenantId = PreferencesKeys.longKey("tenant_id");
    public static final Preferences.Key OrgCode = PreferencesKeys.stringKey("org_code");
    public static final Preferences.Key TenantName = PreferencesKeys.stringKey("tenant_name");
    public static final Preferences.Key DeviceName = PreferencesKeys.stringKey("device_name");
    public static final Preferences.Key DeviceGroup = PreferencesKeys.stringKey("device_group");
    /**
     * ClearTenantPreferences sets this key to true instead of removing it.
     */
    public static final Preferences.Key IsStandalone = PreferencesKeys.booleanKey("is_standalone");
    public static final Preferences.Key LockedBranding = PreferencesKeys.booleanKey("locked_branding");
    public static final Preferences.Key FcmToken = PreferencesKeys.stringKey("fcm_token");
    public static final Preferences.Key LastSyncTimestamp = PreferencesKeys.longKey("last_sync_timestamp");
    public static final Preferences.Key SkipNextChimeUntil = PreferencesKeys.longKey("skip_next_chime_until");
    public static final Preferences.Key JoinPollToken = PreferencesKeys.stringKey("join_poll_token");
    public static final Preferences.Key FeaturePackBrowser = PreferencesKeys.booleanKey("feature_pack_browser");
    public static final Preferences.Key FeatureThoughtTicker = PreferencesKeys.booleanKey("feature_thought_ticker");
    public static final Preferences.Key FeatureBroadcastInbox = PreferencesKeys.booleanKey("feature_broadcast_inbox");
    public static final Preferences.Key FeatureChimes = PreferencesKeys.booleanKey("feature_chimes");
    public static final Preferences.Key FeatureDialCustomization = PreferencesKeys.booleanKey("feature_dial_customization");
    public static final Preferences.Key FeatureDeviceTelemetry = PreferencesKeys.booleanKey("feature_device_telemetry");
}
