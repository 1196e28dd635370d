/*
 * Parses the whole body text as a Float.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class FloatResponseConverter implements Converter<ResponseBody, Float> {
    public static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

    @Override public Float convert(ResponseBody value) throws IOException {
        // Forms such as "2.5" or "NaN" are accepted; other text throws NumberFormatException.
        return Float.valueOf(value.string());
    }
}
