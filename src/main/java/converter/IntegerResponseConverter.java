/*
 * Parses the whole body text as an Integer.
 */
package converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class IntegerResponseConverter implements Converter<ResponseBody, Integer> {
    public static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

    @Override public Integer convert(ResponseBody value) throws IOException {
        // No whitespace is trimmed, so a body such as "42\n" throws NumberFormatException.
        return Integer.valueOf(value.string());
    }
}
