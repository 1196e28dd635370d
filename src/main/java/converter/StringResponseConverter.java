/*
 * Reads the whole response body into a String in one call, using the body's charset.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringResponseConverter implements Converter<ResponseBody, String> {
    public static final StringResponseConverter INSTANCE = new StringResponseConverter();

    @Override public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
