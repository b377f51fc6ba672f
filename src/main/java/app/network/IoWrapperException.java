/*
 * Unchecked wrapper for an IOException. original keeps the first cause, and lastException starts
 * equal to it but can be reassigned.
 */
package app.network;

import java.io.IOException;

public final class IoWrapperException extends RuntimeException {

    public final IOException original;
    public IOException lastException;

    public IoWrapperException(IOException exception) {
        super(exception);
        this.original = exception;
        this.lastException = exception;
    }
}
