/*
 * Navigation arguments holding an optional Book, an optional OldReadRecord and a required
 * BookInfo. Callers get them through fromBundle, which hands the Bundle to the shared factory's
 * parseBundle. That method reads each key, checks that the declared type is Parcelable or
 * Serializable, and builds the instance. A missing book or record key yields a null field, while a
 * missing or null info fails with IllegalArgumentException. equals, hashCode and toString give
 * value semantics over the three fields.
 */
package app.bookshelf.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.OldReadRecord;
import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookBindingArgs implements NavArgs {
    /**
     * Single stateless factory instance; its marker constructor only delegates to the no-argument
     * one.
     */
    public static final BookBindingArgs.BookBindingArgsFactory Companion = new BookBindingArgs.BookBindingArgsFactory((DefaultConstructorMarker)null);
    public final Book book;
    public final OldReadRecord record;
    public final BookInfo info;

    /**
     * There are no null checks here: only parseBundle enforces a non-null info, and book and
     * record may be null.
     */
    public BookBindingArgs(Book book, OldReadRecord record, BookInfo info) {
        this.book = book;
        this.record = record;
        this.info = info;
    }

    public final Book getBook() {
        return this.book;
    }

    public final OldReadRecord getRecord() {
        return this.record;
    }

    public final BookInfo getInfo() {
        return this.info;
    }

    public static final BookBindingArgs fromBundle(Bundle bundle) {
        return Companion.parseBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise the fields are compared with
        // null-safe Intrinsics.areEqual.
        if (this != other) {
            if (!(other instanceof BookBindingArgs)) {
                return false;
            }

            BookBindingArgs that = (BookBindingArgs)other;
            if (!Intrinsics.areEqual(this.book, that.book)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.record, that.record)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.info, that.info)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int bookHash = this.book == null ? 0 : this.book.hashCode();
        int recordHash = this.record == null ? 0 : this.record.hashCode();
        // The nullable fields hash as 0, while info is dereferenced directly. For example, book 1,
        // record 2 and info 3 give (1*31+2)*31+3 = 1026.
        return (bookHash * 31 + recordHash) * 31 + this.info.hashCode();
    }

    @Override
    public String toString() {
        return "BookBindingArgs(book=" + this.book + ", record=" + this.record + ", info=" + this.info + ")";
    }

    public static final class BookBindingArgsFactory {
        public BookBindingArgsFactory() {
        }

        public BookBindingArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final BookBindingArgs parseBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set the loader first so that app classes stored as parcels in the bundle can be
            // resolved when get unmarshals them.
            bundle.setClassLoader(BookBindingArgs.class.getClassLoader());
            Book book;
            if (bundle.containsKey("book")) {
                // This checks the declared class, not the stored value. A value of some other type
                // fails instead at the cast below with ClassCastException.
                if (!Parcelable.class.isAssignableFrom(Book.class) && !Serializable.class.isAssignableFrom(Book.class)) {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(Book.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                book = (Book)bundle.get("book");
            } else {
                book = null;
            }

            OldReadRecord record;
            if (bundle.containsKey("record")) {
                if (!Parcelable.class.isAssignableFrom(OldReadRecord.class) && !Serializable.class.isAssignableFrom(OldReadRecord.class)) {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(OldReadRecord.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                record = (OldReadRecord)bundle.get("record");
            } else {
                record = null;
            }

            // Unlike book and record, info is required: an absent key and a present-but-null value
            // both throw IllegalArgumentException.
            if (!bundle.containsKey("info")) {
                throw new IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(BookInfo.class) && !Serializable.class.isAssignableFrom(BookInfo.class)) {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(BookInfo.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            } else {
                BookInfo info = (BookInfo)bundle.get("info");
                if (info == null) {
                    throw new IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.");
                } else {
                    return new BookBindingArgs(book, record, info);
                }
            }
        }
    }
}
