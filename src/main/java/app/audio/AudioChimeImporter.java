/*
 * Imports a user-picked audio file from a content URI into app storage as a chime, and rejects
 * files over 2 MiB or over 30 seconds. It is a coroutine body: create binds a fresh copy to a
 * continuation, and invoke runs it. invokeSuspend has no suspension points, so it does all
 * resolver, file and retriever I/O on whatever thread runs it, then returns. Data goes from the
 * URI to a size query, then a temp copy in the cache dir, a metadata check, and a final copy under
 * files/custom_sounds. The result is a ResultBox holding either the stored file name or a failure.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import runtime.FailureResult;
import runtime.ResultBox;

import util.ResultKt;

public final class AudioChimeImporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    /**
     * Arity 2 matches the scope and completion arguments taken by invoke; context and uri are
     * captured once and copied into every instance create builds.
     */
    public AudioChimeImporter(Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Builds a new instance on each call, so one captured context and uri can back several
        // independent runs; the scope argument is not kept.
        return new AudioChimeImporter(context, uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts both arguments, builds a fresh instance and runs its body with Unit as the resume
        // value, returning the ResultBox straight back.
        return ((AudioChimeImporter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        Object result;
        Context context;
        context = this.context;
        // Rethrows if the resume value is a failure, before any resolver work starts.
        ResultKt.throwOnFailure(resumeResult);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(this.uri, null, null, null, null);
            // Stays 0 when the provider returns no cursor, has no _size column or has no rows, and
            // then the size check passes, so only the duration check limits the file.
            long size = 0;
            if (query != null) {
                try {
                    int columnIndex = query.getColumnIndex("_size");
                    if (columnIndex != -1 && query.moveToFirst()) {
                        size = query.getLong(columnIndex);
                    }
                } catch (Throwable cursorError) {
                    try {
                        throw cursorError;
                    } catch (Throwable cursorRethrow) {
                        // Closes the cursor with the original error as its cause and rethrows that
                        // error; on success the cursor is closed after the block with no cause.
                        CloseableKt.closeFinally(query, cursorError);
                        throw cursorRethrow;
                    }
                }
                CloseableKt.closeFinally(query, null);
            }
            // 2097152 bytes is 2 × 1048576. The message uses integer division, so 3,500,000 bytes
            // reads as "(size: 3 MB)".
            if (size > 2097152) {
                FailureResult sizeFailure = ResultKt.createFailure(new IllegalArgumentException("Audio file exceeds 2MB limit (size: " + (size / 1048576) + " MB)"));
                return new ResultBox(sizeFailure);
            }
            // The name uses the current time; the .mp3 suffix is fixed whatever the source type
            // is.
            File file = new File(context.getCacheDir(), "temp_validate_" + System.currentTimeMillis() + ".mp3");
            InputStream inputStream = contentResolver.openInputStream(this.uri);
            // A null stream is reported as a read failure; nothing has been written yet, because
            // creating a File only names a path.
            if (inputStream == null) {
                FailureResult readFailure = ResultKt.createFailure(new IllegalStateException("Could not read audio file"));
                return new ResultBox(readFailure);
            }
            // Copy into a temporary file so the retriever can inspect it
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                } catch (Throwable copyError) {
                    try {
                        throw copyError;
                    } catch (Throwable copyRethrow) {
                        CloseableKt.closeFinally(fileOutputStream, copyError);
                        throw copyRethrow;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable streamError) {
                try {
                    throw streamError;
                } catch (Throwable streamRethrow) {
                    CloseableKt.closeFinally(inputStream, streamError);
                    throw streamRethrow;
                }
            }
            // Both streams are closed by here, so the retriever reads a fully written file.
            CloseableKt.closeFinally(inputStream, null);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                try {
                    mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                    mediaMetadataRetriever.extractMetadata(16);
                    String durationText = mediaMetadataRetriever.extractMetadata(9);
                    long durationMs = 0;
                    // A missing or non-numeric duration leaves durationMs at 0, which passes the
                    // 30-second check.
                    if (durationText != null) {
                        Long parsedDuration = StringsKt.toLongOrNull(durationText);
                        if (parsedDuration != null) {
                            durationMs = parsedDuration.longValue();
                        }
                    }
                    // The limit is 30000 ms. For example, 45,500 ms is rejected with "(duration:
                    // 45s)" after the temp file is deleted and the retriever released.
                    if (durationMs > 30000) {
                        file.delete();
                        FailureResult durationFailure = ResultKt.createFailure(new IllegalArgumentException("Audio exceeds 30 seconds limit (duration: " + (durationMs / 1000) + "s)"));
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                        return new ResultBox(durationFailure);
                    }
                } catch (Exception e) {
                    file.delete();
                    FailureResult formatFailure = ResultKt.createFailure(new IllegalArgumentException("Invalid or unsupported audio file format: " + e.getMessage()));
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                    return new ResultBox(formatFailure);
                }
            } catch (Throwable retrieverError) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
                throw retrieverError;
            }
            // Reached only when both checks pass; the retriever is released before the final copy.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
            File soundsDir = new File(context.getFilesDir(), "custom_sounds");
            if (!soundsDir.exists()) {
                soundsDir.mkdirs();
            }
            String fileName = "user_chime_" + System.currentTimeMillis() + ".mp3";
            File target = new File(soundsDir, fileName);
            // overwrite is false, so a target that already exists throws, and the outer catch
            // turns that into a failure.
            FilesKt.copyTo(file, target, false, 8192);
            file.delete();
            // The success value is the bare file name, relative to custom_sounds under the files
            // dir, not a full path.
            result = fileName;
        } catch (Exception error) {
            error.printStackTrace();
            result = ResultKt.createFailure(error);
        }
        return new ResultBox(result);
    }
}
