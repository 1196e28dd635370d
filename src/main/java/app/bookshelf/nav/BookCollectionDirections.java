/*
 * Builds the navigation actions that lead away from the book collection screen. The factory's two
 * methods wrap their argument, a Book array or a group name, in an action object. Each object
 * reports a fixed action id, and getArguments puts its argument into a fresh Bundle under the key
 * "books" or "group". equals, hashCode and toString make the actions comparable and printable.
 */
package app.bookshelf.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.util.Arrays;

public final class BookCollectionDirections {
    /**
     * Shared stateless factory through which callers create the actions.
     */
    public static final BookCollectionDirections.BookCollectionDirectionsFactory Companion = new BookCollectionDirections.BookCollectionDirectionsFactory((DefaultConstructorMarker)null);

    public static final class BookCollectionDirectionsFactory {
        public BookCollectionDirectionsFactory() {
        }

        public BookCollectionDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToBookGroups(Book[] books) {
            // A null array is rejected here and again in the action constructor.
            Intrinsics.checkNotNullParameter(books, "books");
            return (NavDirections)(new BookCollectionDirections.ActionBookCollectionToBookGroups(books));
        }

        public final NavDirections actionToBookMultipleChoice(String group) {
            Intrinsics.checkNotNullParameter(group, "group");
            return (NavDirections)(new BookCollectionDirections.ActionBookCollectionToBookMultipleChoice(group));
        }
    }

    public static final class ActionBookCollectionToBookGroups implements NavDirections {
        public final Book[] books;

        public ActionBookCollectionToBookGroups(Book[] books) {
            Intrinsics.checkNotNullParameter(books, "books");
            this.books = books;
        }

        @Override
        public int hashCode() {
            // Hashes the array contents, while equals compares array references. Equal actions
            // still share a hash, because the same array gives the same content hash.
            return Arrays.hashCode(this.books);
        }

        @Override
        public String toString() {
            return "ActionBookCollectionActionToBookGroups(books=" + Arrays.toString(this.books) + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof BookCollectionDirections.ActionBookCollectionToBookGroups)) {
                    return false;
                }

                BookCollectionDirections.ActionBookCollectionToBookGroups that = (BookCollectionDirections.ActionBookCollectionToBookGroups)other;
                // Intrinsics.areEqual falls back to Object.equals on arrays, so only the identical
                // array instance matches, not another array holding the same books.
                if (!Intrinsics.areEqual(this.books, that.books)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int getActionId() {
            return 2131296335;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes to one returned bundle do not reach
            // later calls.
            Bundle bundle = new Bundle();
            // Passing Book[] where a Parcelable array is expected compiles only because Book
            // implements Parcelable.
            bundle.putParcelableArray("books", this.books);
            return bundle;
        }
    }

    public static final class ActionBookCollectionToBookMultipleChoice implements NavDirections {
        public final String group;

        public ActionBookCollectionToBookMultipleChoice(String group) {
            // group must be non-null, which lets hashCode call group.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(group, "group");
            this.group = group;
        }

        @Override
        public int hashCode() {
            return this.group.hashCode();
        }

        @Override
        public String toString() {
            return "ActionBookCollectionActionToBookMultipleChoice(group=" + this.group + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof BookCollectionDirections.ActionBookCollectionToBookMultipleChoice)) {
                    return false;
                }

                BookCollectionDirections.ActionBookCollectionToBookMultipleChoice that = (BookCollectionDirections.ActionBookCollectionToBookMultipleChoice)other;
                if (!Intrinsics.areEqual(this.group, that.group)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int getActionId() {
            return 2131296336;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Stored as a plain string under "group"; an empty name passes the null check and is
            // stored as is.
            bundle.putString("group", this.group);
            return bundle;
        }
    }
}
