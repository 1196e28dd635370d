/*
 * Lets an IOException cross unchecked boundaries; the cast in getIOException holds because the
 * constructor accepts only an IOException.
 */
package app.http;

import java.io.IOException;

/**
 * Unchecked wrapper around an IOException.
 *
 */
public class WrappedIOException extends RuntimeException {
    public WrappedIOException(IOException cause) {
        super(cause);
    }

    public IOException getIOException() {
        return (IOException) getCause();
    }
}
