// Stand-in for kotlin.io.FilesKt (File.copyTo) under the renamed name the decompiled-form files use (files.FileUtils).
package files;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies source to target (no overwrite, 8 KiB buffer: copyTo's defaults). */
    public static File copyTo(File source, File target) {
        return kotlin.io.FilesKt.copyTo(source, target, false, 8192);
    }
}
