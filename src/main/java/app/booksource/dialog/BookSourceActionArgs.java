/*
 * Holds the two required navigation arguments, a BookSource and a Point, for the book source
 * action screen. fromBundle delegates to the Companion factory. That factory reads both values
 * from a Bundle under the keys bookSource and point, rejects a missing or null entry for either,
 * and builds an instance whose fields are never null. Equality, hashing and the string form all
 * cover both fields.
 */
package app.booksource.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.BookSource;

import java.io.Serializable;

public final class BookSourceActionArgs implements NavArgs {

    public final BookSource bookSource;
    public final Point point;

    /**
     * Rejects a null for either parameter before any field is assigned, which keeps the non-null
     * assumption that hashCode relies on.
     */
    public BookSourceActionArgs(BookSource bookSource, Point point) {
        Intrinsics.checkNotNullParameter(bookSource, "bookSource");
        Intrinsics.checkNotNullParameter(point, "point");

        this.bookSource = bookSource;
        this.point = point;
    }

    public final BookSource getBookSource() {
        return this.bookSource;
    }

    public final Point getPoint() {
        return this.point;
    }

    public static final BookSourceActionArgs fromBundle(Bundle bundle) {
        return Companion.parse(bundle);
    }

    public static final ArgsFactory Companion = new ArgsFactory(null);


    public static final class ArgsFactory {
        public ArgsFactory() {}

        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final BookSourceActionArgs parse(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The bundle must have this class loader before get is called, so that app classes
            // stored in it can be restored.
            bundle.setClassLoader(BookSourceActionArgs.class.getClassLoader());
            // Keys are checked in order: if both keys are absent, the error names bookSource and
            // point is never examined.
            if (!bundle.containsKey("bookSource")) {
                throw new IllegalArgumentException("Required argument \"bookSource\" is missing and does not have an android:defaultValue");
            } else {
                BookSource bookSource;
                // The type test depends only on BookSource itself, so it gives the same answer on
                // every call. The else branch is taken only if that type is neither Parcelable nor
                // Serializable.
                if (Parcelable.class.isAssignableFrom(BookSource.class) || Serializable.class.isAssignableFrom(BookSource.class)) {
                    bookSource = (BookSource) bundle.get("bookSource");
                    // A key that is present but mapped to null fails here, with a message distinct
                    // from the missing-key case.
                    if (bookSource == null) {
                        throw new IllegalArgumentException("Argument \"bookSource\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(BookSource.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                if (!bundle.containsKey("point")) {
                    throw new IllegalArgumentException("Required argument \"point\" is missing and does not have an android:defaultValue");
                } else {
                    Point point;
                    if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                        point = (Point) bundle.get("point");
                        if (point == null) {
                            throw new IllegalArgumentException("Argument \"point\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(Point.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }

                    return new BookSourceActionArgs(bookSource, point);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookSourceActionArgs)) return false;
        BookSourceActionArgs that = (BookSourceActionArgs) o;

        if (!Intrinsics.areEqual(bookSource, that.bookSource))
            return false;
        return Intrinsics.areEqual(point, that.point);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier: field hashes of 2 and 5 give
        // 31 * 2 + 5 = 67.
        int result = bookSource.hashCode();
        result = 31 * result + point.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookSourceActionArgs(bookSource=" + bookSource + ", point=" + point + ")";
    }
}
