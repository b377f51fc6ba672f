package app.chime.prefs;

import java.util.List;

/**
 * Subclassing keeps List<ChimeLogEntry> readable at runtime despite generic erasure.
 */
public final class ChimeLogListType extends reflect.TypeCapture<List<? extends ChimeLogEntry>> {
}
