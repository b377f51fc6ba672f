/*
 * Declares the typed preference keys for tenant enrollment, device identity, sync timing and
 * feature flags, and the writers in this package share them. Each key pairs a stored name with a
 * value type. The names are what persist, so renaming one leaves earlier values unread under the
 * new key.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class TenantKeys {
    /**
     * ClearTenantPreferences removes DEVICE_TOKEN, TENANT_ID, ORG_CODE, TENANT_NAME, DEVICE_NAME,
     * DEVICE_GROUP, LOCKED_BRANDING and JOIN_POLL_TOKEN. The other keys survive a clear.
     */
    public static final Preferences.Key<String> DEVICE_TOKEN = PreferencesKeys.stringKey("device_token");
    /**
     * Set by SetDeviceUuid and kept across a tenant clear, so the device keeps its UUID after
     * leaving a tenant.
     */
    public static final Preferences.Key<String> DEVICE_UUID = PreferencesKeys.stringKey("device_uuid");
    /**
     * Tenant ids are Long-typed, unlike the String org code and names beside them.
     */
    public static final Preferences.Key<Long> TENANT_ID = PreferencesKeys.longKey("tenant_id");
    public static final Preferences.Key<String> ORG_CODE = PreferencesKeys.stringKey("org_code");
    public static final Preferences.Key<String> TENANT_NAME = PreferencesKeys.stringKey("tenant_name");
    public static final Preferences.Key<String> DEVICE_NAME = PreferencesKeys.stringKey("device_name");
    public static final Preferences.Key<String> DEVICE_GROUP = PreferencesKeys.stringKey("device_group");
    /**
     * Set to true by ClearTenantPreferences after the tenant keys are removed.
     */
    public static final Preferences.Key<Boolean> IS_STANDALONE = PreferencesKeys.booleanKey("is_standalone");
    public static final Preferences.Key<Boolean> LOCKED_BRANDING = PreferencesKeys.booleanKey("locked_branding");
    public static final Preferences.Key<String> FCM_TOKEN = PreferencesKeys.stringKey("fcm_token");
    /**
     * Distinct from ClockSettingsKeys.lastSyncTimeKey, which is the key SetLastSyncTime writes.
     */
    public static final Preferences.Key<Long> LAST_SYNC_TIMESTAMP = PreferencesKeys.longKey("last_sync_timestamp");
    public static final Preferences.Key<Long> SKIP_NEXT_CHIME_UNTIL = PreferencesKeys.longKey("skip_next_chime_until");
    public static final Preferences.Key<String> JOIN_POLL_TOKEN = PreferencesKeys.stringKey("join_poll_token");
    /**
     * The feature_ keys are Booleans; an entry that was never written reads as absent, so readers
     * must pick their own default.
     */
    public static final Preferences.Key<Boolean> FEATURE_PACK_BROWSER = PreferencesKeys.booleanKey("feature_pack_browser");
    public static final Preferences.Key<Boolean> FEATURE_THOUGHT_TICKER = PreferencesKeys.booleanKey("feature_thought_ticker");
    public static final Preferences.Key<Boolean> FEATURE_BROADCAST_INBOX = PreferencesKeys.booleanKey("feature_broadcast_inbox");
    public static final Preferences.Key<Boolean> FEATURE_CHIMES = PreferencesKeys.booleanKey("feature_chimes");
    public static final Preferences.Key<Boolean> FEATURE_DIAL_CUSTOMIZATION = PreferencesKeys.booleanKey("feature_dial_customization");
    public static final Preferences.Key<Boolean> FEATURE_DEVICE_TELEMETRY = PreferencesKeys.booleanKey("feature_device_telemetry");
}
