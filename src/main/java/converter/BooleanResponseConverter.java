/*
 * Turns a response body into a Boolean by reading all of it as text.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class BooleanResponseConverter implements Converter<ResponseBody, Boolean> {
    public static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

    @Override public Boolean convert(ResponseBody value) throws IOException {
        // Only "true" in any letter case gives true; anything else, including an empty body, gives
        // false.
        return Boolean.valueOf(value.string());
    }
}
