package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * The fields are raw Preferences.Key, so only the factory call below fixes each value type.
 * Reading a key as a different type is caught only at runtime.
 */
public abstract class PreferenceKeys2 {
    public static final Preferences.Key faceDimOverlayKey;
    public static final Preferences.Key faceImagePathKey;
    public static final Preferences.Key lastSyncTimeKey;
    public static final Preferences.Key selectedIconPackIdKey;
    public static final Preferences.Key showSecondHandKey;
    public static final Preferences.Key smoothMovementKey;
    public static final Preferences.Key themeModeKey;
    public static final Preferences.Key thoughtLanguageKey;
    public static final Preferences.Key tickerEnabledKey;
    public static final Preferences.Key tickerSpeedKey;
    public static final Preferences.Key use24HourKey;
    public static final Preferences.Key hourHandColorKey;
    public static final Preferences.Key minuteHandColorKey;
    public static final Preferences.Key secondHandColorKey;
    public static final Preferences.Key centerCapColorKey;
    public static final Preferences.Key dialTickColorKey;
    public static final Preferences.Key numeralModeKey;
    public static final Preferences.Key clockShapeKey;

    static {
        // The quoted names are the persisted identifiers. Changing one loses values already saved
        // for that setting.
        showSecondHandKey = PreferencesKeys.booleanKey("show_second_hand");
        smoothMovementKey = PreferencesKeys.booleanKey("is_smooth_movement");
        use24HourKey = PreferencesKeys.booleanKey("is_24_hour_format");
        themeModeKey = PreferencesKeys.stringKey("theme_mode");
        faceImagePathKey = PreferencesKeys.stringKey("face_image_path");
        faceDimOverlayKey = PreferencesKeys.floatKey("face_dim_overlay");
        // The colour keys are long keys. Reads and writes must use Long, not Int.
        hourHandColorKey = PreferencesKeys.longKey("hour_hand_color");
        minuteHandColorKey = PreferencesKeys.longKey("minute_hand_color");
        secondHandColorKey = PreferencesKeys.longKey("second_hand_color");
        centerCapColorKey = PreferencesKeys.longKey("center_cap_color");
        dialTickColorKey = PreferencesKeys.longKey("dial_tick_color");
        numeralModeKey = PreferencesKeys.stringKey("numeral_mode");
        clockShapeKey = PreferencesKeys.stringKey("clock_shape");
        selectedIconPackIdKey = PreferencesKeys.stringKey("selected_icon_pack_id");
        tickerEnabledKey = PreferencesKeys.booleanKey("is_ticker_enabled");
        // Ticker speed is stored as an int, unlike the long colour keys.
        tickerSpeedKey = PreferencesKeys.intKey("ticker_speed");
        thoughtLanguageKey = PreferencesKeys.stringKey("thought_language");
        // The last sync time is stored as a long.
        lastSyncTimeKey = PreferencesKeys.longKey("last_sync_time");
    }
}
