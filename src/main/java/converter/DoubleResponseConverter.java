/*
 * Parses the whole body text as a Double.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DoubleResponseConverter implements Converter<ResponseBody, Double> {
    public static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

    @Override public Double convert(ResponseBody value) throws IOException {
        // Text such as "1.5e3" gives 1500.0; non-numeric text throws NumberFormatException.
        return Double.valueOf(value.string());
    }
}
