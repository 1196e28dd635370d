/*
 * Carries the one required Book argument for a navigation destination and rebuilds it from that
 * destination's Bundle. fromBundle delegates to the Factory held in Companion, which checks that
 * the key is present, that Book can travel in a Bundle, and that the value is not null, so each
 * instance holds a non-null Book.
 */
package app.book.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookChangeSourceFragmentArgs implements NavArgs {
    public static final Factory Companion = new Factory(null);
    public final Book book;

    public BookChangeSourceFragmentArgs(Book book) {
        Intrinsics.checkNotNullParameter(book, "book");
        this.book = book;
    }

    public final Book getBook() {
        return this.book;
    }

    public static final BookChangeSourceFragmentArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookChangeSourceFragmentArgs)) {
            return false;
        }
        // Equality defers to Book.equals and hashCode to Book.hashCode, so both follow whatever
        // Book defines.
        return Intrinsics.areEqual(this.book, ((BookChangeSourceFragmentArgs) other).book);
    }

    @Override
    public int hashCode() {
        return this.book.hashCode();
    }

    @Override
    public String toString() {
        return "BookChangeSourceFragmentArgs(book=" + this.book + ')';
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BookChangeSourceFragmentArgs create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader first so a Parcelable or Serializable Book can be
            // unmarshalled from the Bundle.
            bundle.setClassLoader(BookChangeSourceFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("book")) {
                throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(Book.class) || Serializable.class.isAssignableFrom(Book.class)) {
                // The value is read untyped and cast; an object of another type stored under book
                // fails here with ClassCastException.
                Book book = (Book) bundle.get("book");
                if (book != null) {
                    return new BookChangeSourceFragmentArgs(book);
                }
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            } else {
                // Reached only when Book implements neither Parcelable nor Serializable; that
                // depends on the type alone, so within one build either every call lands here or
                // none does.
                throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
    }
}
