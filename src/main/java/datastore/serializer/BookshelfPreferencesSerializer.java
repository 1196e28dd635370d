/*
 * Stores BookshelfPreferences as protobuf bytes for an AndroidX DataStore. getDefaultValue
 * supplies a list layout, brief titles, and complex progress and chapter display for when no
 * stored data exists. writeTo serialises the message to the stream and readFrom parses it back.
 * The continuation arguments are never used, so both calls finish before returning. A malformed
 * stream is reported as a CorruptionException through the shared rethrow helper.
 */
package datastore.serializer;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.BookshelfPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class BookshelfPreferencesSerializer implements Serializer<BookshelfPreferences> {

    public final static BookshelfPreferencesSerializer instance = new BookshelfPreferencesSerializer();

    @Override
    public BookshelfPreferences getDefaultValue() {
        BookshelfPreferences.Builder builder = BookshelfPreferences.getDefaultInstance().toBuilder();
        builder.setLayout(BookshelfPreferences.Layout.LIST);
        builder.setTitle(BookshelfPreferences.Display.BRIEF);
        builder.setProgress(BookshelfPreferences.Display.COMPLEX);
        builder.setChapter(BookshelfPreferences.Display.COMPLEX);
        BookshelfPreferences message = builder.build();
        // Throws a NullPointerException if build() returned null; the string is only message text.
        Intrinsics.checkNotNullExpressionValue(message, "getDefaultInstance().toBuilder().apply {\n            layout = BookshelfPreferences.Layout.LIST\n            title = BookshelfPreferences.Display.BRIEF\n            progress = BookshelfPreferences.Display.COMPLEX\n            chapter = BookshelfPreferences.Display.COMPLEX\n        }.build()");
        return message;
    }

    @Override
    public Object writeTo(BookshelfPreferences bookshelfPreferences, OutputStream outputStream, Continuation<? super Unit> continuation) {
        try {
            bookshelfPreferences.writeTo(outputStream);
        } catch (IOException e) {
            // This override declares no checked exceptions, so the IOException is wrapped
            // unchecked.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation<? super BookshelfPreferences> continuation) {
        try {
            BookshelfPreferences message = BookshelfPreferences.parseFrom(inputStream);
            Intrinsics.checkNotNullExpressionValue(message, "parseFrom(input)");
            return message;
        }
        catch (InvalidProtocolBufferException e) {
            // CorruptionException is checked; rethrow lets it escape undeclared, and its return
            // type only lets this line start with throw.
            throw ReaderPreferencesSerializer.<RuntimeException>rethrow(new CorruptionException("Can't read proto", e));
        }
    }
}
