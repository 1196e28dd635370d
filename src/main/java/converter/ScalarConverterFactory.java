/*
 * Retrofit converter factory for String and for the eight primitive types and their boxed forms.
 * Every supported request type shares TextRequestBodyConverter, while each response type maps to
 * its own singleton converter. Any other type gets null, which in Retrofit lets the next
 * registered factory try.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ScalarConverterFactory extends Converter.Factory {
    public static ScalarConverterFactory create() {
        return new ScalarConverterFactory();
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Compares the Type by identity with Class objects, so a parameterized or wildcard type
        // never matches.
        if (type == String.class
                || type == Boolean.class
                || type == Byte.class
                || type == Character.class
                || type == Double.class
                || type == Float.class
                || type == Integer.class
                || type == Long.class
                || type == Short.class
                || type == boolean.class
                || type == byte.class
                || type == char.class
                || type == double.class
                || type == float.class
                || type == int.class
                || type == long.class
                || type == short.class) {
            return TextRequestBodyConverter.INSTANCE;
        }
        // Returning null declines the type instead of failing.
        return null;
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Primitive and boxed forms share one converter, e.g. int and Integer both map to
        // IntegerResponseConverter.
        if (type == String.class) {
            return StringResponseConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BooleanResponseConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return CharacterResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return IntegerResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ShortResponseConverter.INSTANCE;
        }
        return null;
    }
}
