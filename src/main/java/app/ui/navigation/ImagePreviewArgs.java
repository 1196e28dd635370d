/*
 * Carries the three required arguments for an image preview (a book, an image path and a draw
 * area) and converts them to and from an Android Bundle. toBundle writes each field under the keys
 * "book", "path" and "drawArea", and ArgsFactory.fromBundle22 reads those same keys back, so both
 * sides must keep matching keys and types. Instances are immutable and compare by all three
 * fields.
 */
package app.ui.navigation;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class ImagePreviewArgs implements NavArgs {
    /**
     * Factory built with a null marker; the static fromBundle delegates to it.
     */
    public static final ArgsFactory Companion = new ArgsFactory(null);
    public final Book book;
    public final RectF drawArea;
    public final String path;

    /**
     * All three arguments must be non-null, otherwise Intrinsics throws before any field is set.
     */
    public ImagePreviewArgs(Book book, String str, RectF rectF) {
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(str, "path");
        Intrinsics.checkNotNullParameter(rectF, "drawArea");
        this.book = book;
        this.path = str;
        this.drawArea = rectF;
    }

    public static final ImagePreviewArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle22(bundle);
    }

    /**
     * Compares book, then path, then drawArea with null-tolerant areEqual, stopping at the first
     * difference; it uses the same fields as hashCode, so equal objects hash equally.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePreviewArgs)) {
            return false;
        }
        ImagePreviewArgs imagePreviewArgsVar = (ImagePreviewArgs) obj;
        if (!Intrinsics.areEqual(this.book, imagePreviewArgsVar.book)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, imagePreviewArgsVar.path)) {
            return false;
        }
        return Intrinsics.areEqual(this.drawArea, imagePreviewArgsVar.drawArea);
    }

    public final Book getBook() {
        return this.book;
    }

    public final RectF getDrawArea() {
        return this.drawArea;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Combines the field hashes base 31: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (((this.book.hashCode() * 31) + this.path.hashCode()) * 31) + this.drawArea.hashCode();
    }

    public final Bundle toBundle() {
        Bundle bundleVar = new Bundle();
        // Parcelable is tried before Serializable; the test depends only on the class, so every
        // call takes the same branch, and a Book that is neither makes toBundle throw.
        if (Parcelable.class.isAssignableFrom(Book.class)) {
            Book book = this.book;
            bundleVar.putParcelable("book", (Parcelable) book);
        } else if (Serializable.class.isAssignableFrom(Book.class)) {
            Book book2 = this.book;
            bundleVar.putSerializable("book", (Serializable) (Object) book2);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(Book.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // Stored as a plain String, which fromBundle22 reads back with getString.
        bundleVar.putString("path", this.path);
        // Same type-based choice as for book; RectF is tested the same way even though the branch
        // taken never varies.
        if (Parcelable.class.isAssignableFrom(RectF.class)) {
            RectF rectF = this.drawArea;
            bundleVar.putParcelable("drawArea", (Parcelable) rectF);
        } else if (Serializable.class.isAssignableFrom(RectF.class)) {
            RectF rectF2 = this.drawArea;
            bundleVar.putSerializable("drawArea", (Serializable) rectF2);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(RectF.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundleVar;
    }

    public String toString() {
        return "ImagePreviewArgs(book=" + this.book + ", path=" + this.path + ", drawArea=" + this.drawArea + ")";
    }

    public static final class ArgsFactory {
        public ArgsFactory() {
        }

        public final ImagePreviewArgs fromBundle22(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader so that the Parcelable or Serializable values can be rebuilt
            // with the app's classes when they are read.
            bundle.setClassLoader(ImagePreviewArgs.class.getClassLoader());
            // Checks run in the order book, path, drawArea, and the first key that is missing or
            // null throws, so later keys are not examined.
            if (!bundle.containsKey("book")) {
                throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(Book.class) || Serializable.class.isAssignableFrom(Book.class)) {
                // bundle.get returns whichever form toBundle stored, and the cast to Book covers
                // both.
                Book book = (Book) bundle.get("book");
                if (book == null) {
                    throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
                } else if (!bundle.containsKey("path")) {
                    throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
                } else {
                    // getString yields null both for an explicit null and for a value of another
                    // type, and both cases are rejected below.
                    String string = bundle.getString("path");
                    if (string == null) {
                        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
                    } else if (!bundle.containsKey("drawArea")) {
                        throw new IllegalArgumentException("Required argument \"drawArea\" is missing and does not have an android:defaultValue");
                    } else if (Parcelable.class.isAssignableFrom(RectF.class) || Serializable.class.isAssignableFrom(RectF.class)) {
                        RectF rectF = (RectF) bundle.get("drawArea");
                        if (rectF != null) {
                            return new ImagePreviewArgs(book, string, rectF);
                        }
                        throw new IllegalArgumentException("Argument \"drawArea\" is marked as non-null but was passed a null value.");
                    } else {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(RectF.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                }
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Book.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }

        /**
         * The marker is unused; this only delegates to the no-argument constructor, which is how
         * Companion is created with null.
         */
        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
