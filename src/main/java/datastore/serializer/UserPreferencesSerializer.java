/*
 * Protobuf serializer for UserPreferences in an AndroidX DataStore, with the same write, read and
 * corruption handling as the package's other serializers. The default message sets only the host
 * field; every other field keeps its protobuf default. Both I/O calls ignore the continuation and
 * run to completion directly.
 */
package datastore.serializer;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.UserPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class UserPreferencesSerializer implements Serializer<UserPreferences> {

    public final static UserPreferencesSerializer instance = new UserPreferencesSerializer();

    @Override
    public UserPreferences getDefaultValue() {
        UserPreferences.Builder builder = UserPreferences.getDefaultInstance().toBuilder();
        builder.setHost("https://app.reader.example/");
        UserPreferences message = builder.build();
        // Throws if build() returned null; the string is only message text.
        Intrinsics.checkNotNullExpressionValue(message, "getDefaultInstance().toBuilder().apply {\n            host = \"https://app.reader.example/\"\n        }.build()");
        return message;
    }

    @Override
    public Object writeTo(UserPreferences userPreferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            userPreferences.writeTo(outputStream);
        } catch (IOException e) {
            // IOException becomes UncheckedIOException, since this override declares no checked
            // exceptions.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation<? super UserPreferences> continuation) {
        try {
            UserPreferences userPreferences = UserPreferences.parseFrom(inputStream);
            Intrinsics.checkNotNullExpressionValue(userPreferences, "parseFrom(input)");
            return userPreferences;
        }
        catch (InvalidProtocolBufferException e) {
            // Malformed bytes surface as CorruptionException, thrown unchecked through the shared
            // helper.
            throw ReaderPreferencesSerializer.<RuntimeException>rethrow(new CorruptionException("Can't read proto", e));
        }
    }
}
