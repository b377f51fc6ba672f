// Stand-in for kotlin.text.StringsKt (toLongOrNull) under the renamed name the decompiled-form files use (text.StringSearchUtils).
package text;

public final class StringSearchUtils {
    private StringSearchUtils() {
    }

    public static Long toLongOrNull(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
