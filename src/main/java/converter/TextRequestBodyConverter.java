package converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Turns a scalar value into a plain-text request body from its string form. */
public final class TextRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final TextRequestBodyConverter<Object> INSTANCE = new TextRequestBodyConverter<>();

    public static final MediaType TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    /**
     * Null becomes the text "null", because String.valueOf maps a null reference to that
     * four-letter string.
     */
    @Override public RequestBody convert(T value) {
        return RequestBody.create(TEXT_MEDIA_TYPE, String.valueOf(value));
    }
}
