/*
 * Parses the whole body text as a Short.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ShortResponseConverter implements Converter<ResponseBody, Short> {
    public static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

    @Override public Short convert(ResponseBody value) throws IOException {
        // Text outside -32768 to 32767, such as "40000", throws NumberFormatException.
        return Short.valueOf(value.string());
    }
}
