/*
 * Carries the one required BookInfo argument for a navigation destination and restores it from the
 * destination's Bundle. fromBundle hands off to the Factory in Companion, which insists the key
 * exists, that BookInfo can be stored in a Bundle, and that the stored value is not null, so each
 * instance holds a non-null BookInfo.
 */
package app.book.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;

import java.io.Serializable;

public final class BookResourcesArgs implements NavArgs {
    public static final Factory Companion = new Factory(null);
    public final BookInfo book;

    public BookResourcesArgs(BookInfo book) {
        Intrinsics.checkNotNullParameter(book, "book");
        this.book = book;
    }

    public final BookInfo getBook() {
        return this.book;
    }

    public static final BookResourcesArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookResourcesArgs)) {
            return false;
        }
        // Equality defers to BookInfo.equals and hashCode to BookInfo.hashCode.
        return Intrinsics.areEqual(this.book, ((BookResourcesArgs) other).book);
    }

    @Override
    public int hashCode() {
        return this.book.hashCode();
    }

    @Override
    public String toString() {
        return "BookResourcesArgs(book=" + this.book + ')';
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BookResourcesArgs create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The loader is set before the read so a Parcelable or Serializable BookInfo can be
            // rebuilt from the Bundle.
            bundle.setClassLoader(BookResourcesArgs.class.getClassLoader());
            if (!bundle.containsKey("book")) {
                throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(BookInfo.class) || Serializable.class.isAssignableFrom(BookInfo.class)) {
                // Read untyped and cast; a value of another type under book throws
                // ClassCastException here.
                BookInfo book = (BookInfo) bundle.get("book");
                if (book != null) {
                    return new BookResourcesArgs(book);
                }
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            } else {
                // Reached only when BookInfo implements neither Parcelable nor Serializable, a
                // property of the type, so in one build it happens on every call or on none.
                throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
    }
}
