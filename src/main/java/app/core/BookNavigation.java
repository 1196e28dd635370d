/*
 * Builds the two navigation actions that carry a book to another screen: bookAction wraps a
 * BookInfo and readerAction wraps a Book. Both go through the Companion factory. Each action's
 * getArguments stores its object under the key "book", as a Parcelable or a Serializable depending
 * on a run-time check of the class. Each action's equality and hash code follow the wrapped
 * object.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookNavigation {

    /**
     * Built with a null marker; that constructor only delegates to the no-argument one.
     */
    public static final BookNavigationFactory Companion = new BookNavigationFactory(null);

    public static final class BookNavigationFactory {

        public BookNavigationFactory() {
        }

        /**
         * Rejects a null book at once, so the action can never carry a missing argument.
         */
        public final NavDirections bookAction(BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            return new BookAction(book);
        }

        public final NavDirections readerAction(Book book) {
            Intrinsics.checkNotNullParameter(book, "book");
            return new ReaderAction(book);
        }

        public BookNavigationFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ReaderAction implements NavDirections {
        public final Book book;

        public ReaderAction(Book book) {
            Intrinsics.checkNotNullParameter(book, "book");
            this.book = book;
        }

        @Override
        public int getActionId() {
            // Fixed id that NavController looks up in the navigation graph.
            return 2131296374;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The test is on the class, not the instance, so every call takes the same branch.
            // Parcelable wins when Book implements both interfaces.
            if (Parcelable.class.isAssignableFrom(Book.class)) {
                bundle.putParcelable("book", (Parcelable) this.book);
            } else {
                // If Book implements neither interface, building the arguments throws
                // UnsupportedOperationException, and navigation never goes ahead without the book.
                if (!Serializable.class.isAssignableFrom(Book.class))
                    throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

                bundle.putSerializable("book", (Serializable) (Object) this.book);
            }

            return bundle;
        }

        @Override
        public String toString() {
            return "ActionGlobalReader(book=" + this.book + ")";
        }

        @Override
        public int hashCode() {
            // Hash code and equality depend only on book, so two ReaderActions for equal books are
            // interchangeable.
            return this.book.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReaderAction)) {
                return false;
            } else {
                ReaderAction action = (ReaderAction) other;
                return Intrinsics.areEqual(this.book, action.book);
            }
        }
    }

    public static final class BookAction implements NavDirections {
        public final BookInfo book;

        public BookAction(BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            this.book = book;
        }

        @Override
        public int getActionId() {
            // Fixed id, separate from ReaderAction's, that NavController looks up in the
            // navigation graph.
            return 2131296373;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Same class-level test as ReaderAction, applied to BookInfo: Parcelable is preferred,
            // then Serializable; otherwise the call throws.
            if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
                bundle.putParcelable("book", (Parcelable) this.book);
            } else {
                if (!Serializable.class.isAssignableFrom(BookInfo.class))
                    throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

                bundle.putSerializable("book", (Serializable) (Object) this.book);
            }

            return bundle;
        }

        @Override
        public String toString() {
            return "ActionGlobalBook(book=" + this.book + ")";
        }

        @Override
        public int hashCode() {
            // Hash code and equality depend only on the wrapped BookInfo.
            return this.book.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BookAction)) {
                return false;
            } else {
                BookAction action = (BookAction) other;
                return Intrinsics.areEqual(this.book, action.book);
            }
        }
    }
}
