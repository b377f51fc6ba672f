/*
 * Holds the one DataStore string key under which all chime logs are kept as JSON text.
 */
package app.chime.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class ChimeLogsKeys {

    public static final Preferences.Key<String> chimeLogsKey = PreferencesKeys.stringKey("chime_logs_json");
}
