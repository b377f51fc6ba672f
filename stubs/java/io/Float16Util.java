// Stand-in for kotlin.io.ByteStreamsKt (InputStream.copyTo) under the renamed name the decompiled-form files use (io.Float16Util).
package io;

import java.io.InputStream;
import java.io.OutputStream;

public final class Float16Util {
    private Float16Util() {
    }

    public static long copyTo(InputStream input, OutputStream output, int bufferSize) {
        return kotlin.io.ByteStreamsKt.copyTo(input, output, bufferSize);
    }
}
