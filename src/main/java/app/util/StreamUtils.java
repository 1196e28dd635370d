/*
 * Reads an input stream to its end and returns its bytes decoded as UTF-8.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helper functions to read textual data from a stream.
 */
public class StreamUtils {
    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        // Decoding happens once, after all chunks are gathered, so a multi-byte character split
        // across 1024-byte reads still decodes correctly. The stream is left open.
        return result.toString("UTF-8");
    }
}
