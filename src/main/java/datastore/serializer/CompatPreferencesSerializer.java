/*
 * Reads and writes CompatPreferences as protobuf for an AndroidX DataStore, in the same pattern as
 * the other serializers. Defaults start from the empty message. writeTo passes the message to the
 * stream, and readFrom parses it and turns a malformed stream into a CorruptionException. The
 * continuation is never used, so the work completes within each call.
 */
package datastore.serializer;

import android.view.HapticFeedbackConstants;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.CompatPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class CompatPreferencesSerializer implements Serializer<CompatPreferences> {

    public final static CompatPreferencesSerializer instance = new CompatPreferencesSerializer();

    @Override
    public CompatPreferences getDefaultValue() {
        CompatPreferences.Builder builder = CompatPreferences.getDefaultInstance().toBuilder();
        // Night mode follows the system setting, and the theme fields take the raw numbers 1 and
        // 19.
        builder.setMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        builder.setLightTheme(1);
        builder.setDarkTheme(19);
        builder.setOrientationLock(true);
        // The vibration field holds an int haptic flag constant, not a boolean.
        builder.setVibrationFeedback(HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        builder.setBanner("https://cdn.pixabay.com/photo/2021/04/11/16/02/gradient-6170176_1280.jpg");
        CompatPreferences message = builder.build();
        // Throws if build() returned null; the string is only message text.
        Intrinsics.checkNotNullExpressionValue(message, "getDefaultInstance().toBuilder().apply {\n            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM\n            lightTheme = Themes.LIGHT\n            darkTheme = Themes.FLUORESCENCE\n            orientationLock = true\n            vibrationFeedback = HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING\n            banner = \"https://cdn.pixabay.com/photo/2021/04/11/16/02/gradient-6170176_1280.jpg\"\n        }.build()");
        return message;
    }

    @Override
    public Object writeTo(CompatPreferences compatPreferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            compatPreferences.writeTo(outputStream);
        } catch (IOException e) {
            // A checked IOException cannot leave this override, so it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation<? super CompatPreferences> continuation) {
        try {
            CompatPreferences message = CompatPreferences.parseFrom(inputStream);
            Intrinsics.checkNotNullExpressionValue(message, "parseFrom(input)");
            return message;
        }
        catch (InvalidProtocolBufferException e) {
            // Reuses the helper on ReaderPreferencesSerializer to throw the checked
            // CorruptionException without declaring it.
            throw ReaderPreferencesSerializer.<RuntimeException>rethrow(new CorruptionException("Can't read proto", e));
        }
    }
}
