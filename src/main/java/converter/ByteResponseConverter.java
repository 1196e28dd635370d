/*
 * Parses the body text as a Byte in the range -128 to 127.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ByteResponseConverter implements Converter<ResponseBody, Byte> {
    public static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

    @Override public Byte convert(ResponseBody value) throws IOException {
        // Text such as "200" or "abc" throws NumberFormatException.
        return Byte.valueOf(value.string());
    }
}
