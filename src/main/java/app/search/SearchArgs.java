/*
 * Holds the three optional navigation arguments of the search screen (book, record and type) and
 * converts them to and from a Bundle. Every argument defaults to null. The no-argument constructor
 * goes through the mask constructor with all three bits set, and fromBundle uses null for any
 * missing key. toBundle writes book and record as Parcelable or Serializable, depending on what
 * their classes implement, and writes type as a string.
 */
package app.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.OldReadRecord;
import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class SearchArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final Book book;
    public final OldReadRecord record;
    public final String type;

    public final Book getBook() {
        return book;
    }

    public final OldReadRecord getRecord() {
        return record;
    }

    public final String getType() {
        return type;
    }

    public SearchArgs(Book book, OldReadRecord record, String type) {
        this.book = book;
        this.record = record;
        this.type = type;
    }

    public SearchArgs() {
        // Mask 7 is binary 111, so bits 1, 2 and 4 are all set, and book, record and type all
        // become null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchArgs)) {
            return false;
        }
        SearchArgs args = (SearchArgs) other;
        if (!Intrinsics.areEqual(book, args.book)) {
            return false;
        }
        if (!Intrinsics.areEqual(record, args.record)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, args.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31 and counts null as 0. For example, a book hash
        // of 2, a null record and a type hash of 5 give ((2*31)+0)*31+5 = 1927.
        int result = (book == null ? 0 : book.hashCode()) * 31;
        result = (result + (record == null ? 0 : record.hashCode())) * 31;
        return result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchArgs(book=" + book + ", record=" + record + ", type=" + type + ")";
    }

    // Each set bit in mask replaces the matching argument with its default, null
    public SearchArgs(Book book, OldReadRecord record, String type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : book, (mask & 2) != 0 ? null : record, (mask & 4) != 0 ? null : type);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(Book.class)) {
            bundle.putParcelable("book", book);
        } else if (Serializable.class.isAssignableFrom(Book.class)) {
            bundle.putSerializable("book", (Serializable) (Object) book);
        }
        if (Parcelable.class.isAssignableFrom(OldReadRecord.class)) {
            bundle.putParcelable("record", record);
        } else if (Serializable.class.isAssignableFrom(OldReadRecord.class)) {
            bundle.putSerializable("record", (Serializable) (Object) record);
        }
        // putString accepts null, so a missing type is stored as a key with a null value, and
        // fromBundle reads it back as null.
        bundle.putString("type", type);
        return bundle;
    }

    public static final SearchArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {

        public Companion() {
        }

        public final SearchArgs fromBundle(Bundle bundle) {
            // Needed before the Parcelable reads below so that Book and OldReadRecord resolve with
            // the app's class loader.
            bundle.setClassLoader(SearchArgs.class.getClassLoader());
            Book book;
            if (bundle.containsKey("book")) {
                // Type support is checked only when the key exists; a missing book simply stays
                // null and never throws.
                if (!Parcelable.class.isAssignableFrom(Book.class) && !Serializable.class.isAssignableFrom(Book.class)) {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(Book.class.getName(),
                            " must implement Parcelable or Serializable or must be an Enum."));
                }
                // A key holding null yields a null book without error, unlike the required file in
                // BaiduDownloadingArgs.
                book = (Book) bundle.get("book");
            } else {
                book = null;
            }
            OldReadRecord record;
            if (bundle.containsKey("record")) {
                if (!Parcelable.class.isAssignableFrom(OldReadRecord.class)
                        && !Serializable.class.isAssignableFrom(OldReadRecord.class)) {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(OldReadRecord.class.getName(),
                            " must implement Parcelable or Serializable or must be an Enum."));
                }
                record = (OldReadRecord) bundle.get("record");
            } else {
                record = null;
            }
            // The containsKey check keeps the default null for a missing key and does not depend
            // on getString's own fallback.
            String type = bundle.containsKey("type") ? bundle.getString("type") : null;
            return new SearchArgs(book, record, type);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
