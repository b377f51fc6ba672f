// Stand-in for kotlin.ResultKt and kotlin.ranges.RangesKt under the renamed name the decompiled-form edits use (util.StdlibUtils).
package util;

public final class StdlibUtils {
    private StdlibUtils() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
