/*
 * Gson type token describing a list of ChimeLogEntry values, for parsing or writing.
 */
package app.chime.prefs;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ChimeLogListType extends TypeToken<List<? extends ChimeLogEntry>> {
}
