/*
 * Declares the typed DataStore keys for the clock settings store, built once in the static block
 * below. Editing blocks such as SetClockShape, SetFaceDimOverlay, SetFaceImagePath and
 * SetUse24Hour write through these fields, so both writers and readers must share the same key
 * objects.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Keys of the clock_settings store. Each field is typed with the value type its factory call
 * below fixes.
 */
public abstract class ClockSettingsKeys {
    public static final Preferences.Key<Float> faceDimOverlayKey;
    public static final Preferences.Key<String> faceImagePathKey;
    public static final Preferences.Key<Long> lastSyncTimeKey;
    public static final Preferences.Key<String> selectedIconPackIdKey;
    public static final Preferences.Key<Boolean> showSecondHandKey;
    public static final Preferences.Key<Boolean> smoothMovementKey;
    public static final Preferences.Key<String> themeModeKey;
    public static final Preferences.Key<String> thoughtLanguageKey;
    public static final Preferences.Key<Boolean> tickerEnabledKey;
    public static final Preferences.Key<Integer> tickerSpeedKey;
    public static final Preferences.Key<Boolean> use24HourKey;
    /**
     * The five color keys hold Long values rather than Integer, so readers and writers must use
     * longs for these entries.
     */
    public static final Preferences.Key<Long> hourHandColorKey;
    public static final Preferences.Key<Long> minuteHandColorKey;
    public static final Preferences.Key<Long> secondHandColorKey;
    public static final Preferences.Key<Long> centerCapColorKey;
    public static final Preferences.Key<Long> dialTickColorKey;
    public static final Preferences.Key<String> numeralModeKey;
    public static final Preferences.Key<String> clockShapeKey;

    static {
        showSecondHandKey = PreferencesKeys.booleanKey("show_second_hand");
        smoothMovementKey = PreferencesKeys.booleanKey("is_smooth_movement");
        use24HourKey = PreferencesKeys.booleanKey("is_24_hour_format");
        themeModeKey = PreferencesKeys.stringKey("theme_mode");
        // SetFaceImagePath deletes this entry instead of writing null when no path is given.
        faceImagePathKey = PreferencesKeys.stringKey("face_image_path");
        // SetFaceDimOverlay clamps whatever it writes here to the range 0 to 0.85.
        faceDimOverlayKey = PreferencesKeys.floatKey("face_dim_overlay");
        hourHandColorKey = PreferencesKeys.longKey("hour_hand_color");
        minuteHandColorKey = PreferencesKeys.longKey("minute_hand_color");
        secondHandColorKey = PreferencesKeys.longKey("second_hand_color");
        centerCapColorKey = PreferencesKeys.longKey("center_cap_color");
        dialTickColorKey = PreferencesKeys.longKey("dial_tick_color");
        numeralModeKey = PreferencesKeys.stringKey("numeral_mode");
        // SetClockShape stores a ClockShape constant's name here, not its ordinal.
        clockShapeKey = PreferencesKeys.stringKey("clock_shape");
        selectedIconPackIdKey = PreferencesKeys.stringKey("selected_icon_pack_id");
        tickerEnabledKey = PreferencesKeys.booleanKey("is_ticker_enabled");
        tickerSpeedKey = PreferencesKeys.intKey("ticker_speed");
        thoughtLanguageKey = PreferencesKeys.stringKey("thought_language");
        lastSyncTimeKey = PreferencesKeys.longKey("last_sync_time");
    }
}
