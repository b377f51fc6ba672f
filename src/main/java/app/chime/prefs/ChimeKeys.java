/*
 * Declares the typed DataStore keys under which chime settings are stored: booleans for on/off
 * choices, strings for per-quarter sounds, a float volume, and ints for quiet-hours times and
 * durations. The setter actions in this package write through these constants, and a key's name
 * string is what locates its stored value, so changing a string makes existing data unreachable
 * under the new key.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** DataStore keys for the chime settings. */
public abstract class ChimeKeys {

    public static final Preferences.Key<Boolean> MASTER_ENABLED = PreferencesKeys.booleanKey("chime_master_enabled");

    /**
     * One switch per quarter of the hour; SetQuarterChimeAction picks among QUARTER_00, 15, 30 and
     * 45 by minute.
     */
    public static final Preferences.Key<Boolean> QUARTER_00 = PreferencesKeys.booleanKey("chime_quarter_00");

    public static final Preferences.Key<Boolean> QUARTER_15 = PreferencesKeys.booleanKey("chime_quarter_15");

    public static final Preferences.Key<Boolean> QUARTER_30 = PreferencesKeys.booleanKey("chime_quarter_30");

    public static final Preferences.Key<Boolean> QUARTER_45 = PreferencesKeys.booleanKey("chime_quarter_45");

    public static final Preferences.Key<Boolean> SINGLE_SOUND_ALL = PreferencesKeys.booleanKey("chime_single_sound_all");

    public static final Preferences.Key<String> SOUND_00 = PreferencesKeys.stringKey("chime_sound_00");

    public static final Preferences.Key<String> SOUND_15 = PreferencesKeys.stringKey("chime_sound_15");

    public static final Preferences.Key<String> SOUND_30 = PreferencesKeys.stringKey("chime_sound_30");

    public static final Preferences.Key<String> SOUND_45 = PreferencesKeys.stringKey("chime_sound_45");

    public static final Preferences.Key<Float> VOLUME = PreferencesKeys.floatKey("chime_volume");

    public static final Preferences.Key<Boolean> RESPECT_SILENT = PreferencesKeys.booleanKey("chime_respect_silent");

    /**
     * SetQuietHoursAction writes these five together, and unlike the other keys their names lack
     * the chime_ prefix.
     */
    public static final Preferences.Key<Boolean> QUIET_HOURS_ENABLED = PreferencesKeys.booleanKey("quiet_hours_enabled");

    public static final Preferences.Key<Integer> QUIET_HOURS_START_H = PreferencesKeys.intKey("quiet_hours_start_h");

    public static final Preferences.Key<Integer> QUIET_HOURS_START_M = PreferencesKeys.intKey("quiet_hours_start_m");

    public static final Preferences.Key<Integer> QUIET_HOURS_END_H = PreferencesKeys.intKey("quiet_hours_end_h");

    public static final Preferences.Key<Integer> QUIET_HOURS_END_M = PreferencesKeys.intKey("quiet_hours_end_m");

    /**
     * SetMaxDurationAction clamps the value to 3..60 before writing it here.
     */
    public static final Preferences.Key<Integer> MAX_DURATION_SEC = PreferencesKeys.intKey("chime_max_duration_sec");

    public static final Preferences.Key<Integer> FADE_DURATION_MS = PreferencesKeys.intKey("chime_fade_duration_ms");
}
