/*
 * Parses the whole body text as a Long.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class LongResponseConverter implements Converter<ResponseBody, Long> {
    public static final LongResponseConverter INSTANCE = new LongResponseConverter();

    @Override public Long convert(ResponseBody value) throws IOException {
        // A value past the long range, such as "9223372036854775808", throws
        // NumberFormatException.
        return Long.valueOf(value.string());
    }
}
