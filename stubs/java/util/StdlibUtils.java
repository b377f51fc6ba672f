// Stand-in for kotlin stdlib helpers under an invented name (util.StdlibUtils): ResultKt.throwOnFailure, RangesKt.coerceIn.
package util;

public final class StdlibUtils {
    private StdlibUtils() {}

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
