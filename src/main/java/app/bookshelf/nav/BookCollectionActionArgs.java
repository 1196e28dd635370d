/*
 * Navigation arguments holding a required Book and the RectF area it was drawn in. fromBundle
 * passes the Bundle to the shared factory's parseBundle, which validates book first and then
 * drawArea. For each, it checks that the key exists, that the declared type is Parcelable or
 * Serializable, and that the stored value is non-null, before calling the constructor. equals,
 * hashCode and toString compare and print both fields.
 */
package app.bookshelf.nav;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookCollectionActionArgs implements NavArgs {
    /**
     * Stateless shared factory; its marker constructor only delegates to the no-argument one.
     */
    public static final BookCollectionActionArgs.BookCollectionActionArgsFactory Companion = new BookCollectionActionArgs.BookCollectionActionArgsFactory((DefaultConstructorMarker)null);
    public final Book book;
    public final RectF drawArea;

    /**
     * Both fields are non-null, enforced here for direct callers and again in parseBundle with
     * more specific messages.
     */
    public BookCollectionActionArgs(Book book, RectF drawArea) {
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(drawArea, "drawArea");
        this.book = book;
        this.drawArea = drawArea;
    }

    public final Book getBook() {
        return this.book;
    }

    public final RectF getDrawArea() {
        return this.drawArea;
    }

    public static final BookCollectionActionArgs fromBundle(Bundle bundle) {
        return Companion.parseBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BookCollectionActionArgs)) {
                return false;
            }

            BookCollectionActionArgs that = (BookCollectionActionArgs)other;
            if (!Intrinsics.areEqual(this.book, that.book)) {
                return false;
            }

            // Relies on RectF.equals, so two areas with the same edges compare equal.
            if (!Intrinsics.areEqual(this.drawArea, that.drawArea)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Neither field can be null, so both are hashed directly. For example, book hash 10 and
        // drawArea hash 5 give 10*31+5 = 315.
        return this.book.hashCode() * 31 + this.drawArea.hashCode();
    }

    @Override
    public String toString() {
        return "BookCollectionActionArgs(book=" + this.book + ", drawArea=" + this.drawArea + ")";
    }

    public static final class BookCollectionActionArgsFactory {
        public BookCollectionActionArgsFactory() {
        }

        public BookCollectionActionArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final BookCollectionActionArgs parseBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set the loader first so the stored Book can be resolved with this app's classes.
            bundle.setClassLoader(BookCollectionActionArgs.class.getClassLoader());
            // Book is validated before drawArea, so a bundle missing both reports only the missing
            // book.
            if (!bundle.containsKey("book")) {
                throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(Book.class) && !Serializable.class.isAssignableFrom(Book.class)) {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Book.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            } else {
                Book book = (Book)bundle.get("book");
                if (book == null) {
                    throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
                } else {
                    RectF drawArea;
                    if (!bundle.containsKey("drawArea")) {
                        throw new IllegalArgumentException("Required argument \"drawArea\" is missing and does not have an android:defaultValue");
                    } else if (!Parcelable.class.isAssignableFrom(RectF.class) && !Serializable.class.isAssignableFrom(RectF.class)) {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(RectF.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    } else {
                        drawArea = (RectF)bundle.get("drawArea");
                        // A key that is present but holds null is rejected just like a missing
                        // key.
                        if (drawArea == null) {
                            throw new IllegalArgumentException("Argument \"drawArea\" is marked as non-null but was passed a null value.");
                        } else {
                            return new BookCollectionActionArgs(book, drawArea);
                        }
                    }
                }
            }
        }
    }
}
