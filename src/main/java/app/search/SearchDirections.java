/*
 * Builds the navigation actions that leave the search screen. The Companion ActionFactory either
 * returns an ActionSearchToBook or hands the book-info case to BookNavigation's shared action
 * builder. ActionSearchToBook carries a book, a read record and a BookInfo, and packs them into a
 * Bundle under fixed keys. It compares and hashes by those three fields.
 */
package app.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.core.BookNavigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.OldReadRecord;
import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class SearchDirections {
    public static final ActionFactory Companion = new ActionFactory(null);

    public static final class ActionFactory {

        public ActionFactory() {
        }

        public final NavDirections toBook(Book book, OldReadRecord record, BookInfo info) {
            return new ActionSearchToBook(book, record, info);
        }

        public final NavDirections toBookInfo(BookInfo book) {
            // Builds no search-specific action here; the destination and its arguments come from
            // BookNavigation.
            return BookNavigation.Companion.bookAction(book);
        }

        public ActionFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ActionSearchToBook implements NavDirections {
        public final Book book;
        public final OldReadRecord record;
        public final BookInfo info;

        public ActionSearchToBook(Book book, OldReadRecord record, BookInfo info) {
            this.book = book;
            this.record = record;
            this.info = info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionSearchToBook)) {
                return false;
            }
            ActionSearchToBook action = (ActionSearchToBook) other;
            if (!Intrinsics.areEqual(book, action.book)) {
                return false;
            }
            if (!Intrinsics.areEqual(record, action.record)) {
                return false;
            }
            if (!Intrinsics.areEqual(info, action.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-multiplier fold as SearchArgs, with a null book or record counted
            // as 0. For example, hashes of 1, 2 and 3 give ((1*31)+2)*31+3 = 1026.
            int result = (book == null ? 0 : book.hashCode()) * 31;
            return (result + (record != null ? record.hashCode() : 0)) * 31 + info.hashCode();
        }

        @Override
        public int getActionId() {
            // Resource id of this action, which the navigation controller looks up in its graph to
            // find the destination.
            return 2131296414;
        }

        @Override
        public String toString() {
            return "ActionSearchToBookBinding(book=" + book + ", record=" + record + ", info=" + info + ")";
        }

        @Override
        public Bundle getArguments() {
            // The keys "book", "record" and "info" must match the argument names the destination
            // reads back from this Bundle.
            Bundle bundle = new Bundle();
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
            // Unlike book and record, info is never silently left out: a BookInfo class that
            // supports neither form throws instead.
            if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
                bundle.putParcelable("info", info);
            } else {
                if (!Serializable.class.isAssignableFrom(BookInfo.class)) {
                    throw new UnsupportedOperationException(Intrinsics.stringPlus(BookInfo.class.getName(),
                            " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("info", (Serializable) (Object) info);
            }
            return bundle;
        }
    }
}
