/*
 * Persists ReaderPreferences as protobuf for an AndroidX DataStore. It also holds the rethrow
 * helper that each of the package's four serializers uses for corrupt input. getDefaultValue
 * builds the reader layout defaults, writeTo serialises to the stream and readFrom parses it back.
 * The continuation is never touched, so both finish before returning.
 */
package datastore.serializer;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.ReaderPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class ReaderPreferencesSerializer implements Serializer<ReaderPreferences> {

    public final static ReaderPreferencesSerializer instance = new ReaderPreferencesSerializer();

    @Override
    public ReaderPreferences getDefaultValue() {
        ReaderPreferences.Builder builder = ReaderPreferences.getDefaultInstance().toBuilder();
        // Each call stamps the current time, so default instances built at different moments
        // differ in version.
        builder.setVersion(System.currentTimeMillis());
        // Light and dark themes get long identifiers one apart.
        builder.setLightTheme(1580000000000L);
        builder.setDarkTheme(1580000000001L);
        builder.setPaddingHorizontal(24);
        builder.setPaddingTop(24);
        builder.setPaddingBottom(24);
        builder.setPaddingInner(20);
        builder.setFontSize(18);
        builder.setLineSpacing(1.3F);
        // Flip stores the RecyclerView orientation constant, here horizontal.
        builder.setFlip(LinearLayoutManager.HORIZONTAL);
        builder.setFullscreen(true);
        builder.setBrightness(-1);
        builder.setClickToTurnAnimation(true);
        ReaderPreferences message = builder.build();
        Intrinsics.checkNotNullExpressionValue(message, "getDefaultInstance().toBuilder().apply {\n            version = System.currentTimeMillis()\n            lightTheme = 1580000000000L\n            darkTheme = 1580000000001L\n            paddingHorizontal = 24\n            paddingTop = 24\n            paddingBottom = 24\n            paddingInner = 20\n            fontSize = 18\n            lineSpacing = 1.3F\n            flip = LinearLayoutManager.HORIZONTAL\n            fullscreen = true\n            brightness = -1\n            clickToTurnAnimation = true\n        }.build()");
        return message;
    }

    @Override
    public Object writeTo(ReaderPreferences readerPreferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            readerPreferences.writeTo(outputStream);
        } catch (IOException e) {
            // Wrapped because this override declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation<? super ReaderPreferences> continuation) {
        try {
            ReaderPreferences message = ReaderPreferences.parseFrom(inputStream);
            Intrinsics.checkNotNullExpressionValue(message, "parseFrom(input)");
            return message;
        }
        catch (InvalidProtocolBufferException e) {
            throw ReaderPreferencesSerializer.<RuntimeException>rethrow(new CorruptionException("Can't read proto", e));
        }
    }

    /**
     * Callers pick RuntimeException for T, so the compiler treats any Throwable thrown here as
     * unchecked. Because of erasure the cast does nothing at run time, and the original exception,
     * checked or not, is thrown unchanged. The method never returns; its return type lets callers
     * write throw rethrow(...) so the branch visibly ends.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
