/*
 * Immutable pair of a timestamp and a success flag with value semantics: equals compares both
 * fields, and hashCode folds them as timestamp hash times 31 plus success hash, so equal entries
 * hash alike.
 */
package app.chime.prefs;

public final class ChimeLogEntry {
    public final boolean success;
    public final long timestamp;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeLogEntry)) {
            return false;
        }
        ChimeLogEntry chimeLogEntry = (ChimeLogEntry) other;
        return this.timestamp == chimeLogEntry.timestamp && this.success == chimeLogEntry.success;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.timestamp) * 31) + Boolean.hashCode(this.success);
    }

    @Override
    public final String toString() {
        return "ChimeLogEntry(timestamp=" + this.timestamp + ", success=" + this.success + ')';
    }

    /**
     * Arguments come in the order timestamp, success, the reverse of the field declarations.
     */
    public ChimeLogEntry(long timestamp, boolean success) {
        this.timestamp = timestamp;
        this.success = success;
    }
}
