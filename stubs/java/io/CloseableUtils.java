// Stand-in for kotlin.io.CloseableKt (closeFinally, the end of `use`) under the renamed name the decompiled-form files use (io.CloseableUtils).
package io;

import java.io.Closeable;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
