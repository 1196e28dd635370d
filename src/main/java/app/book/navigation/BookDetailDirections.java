/*
 * Builds the NavDirections for the four moves out of the book detail screen: to book building, the
 * review browser, an author's works and the book resources. Each action class holds its arguments,
 * writes them into a new Bundle in getArguments under fixed keys, and returns a fixed action id
 * from R. ActionFactory, reached through Companion, checks required arguments and constructs the
 * matching action; its static $default helper fills in omitted optional arguments before
 * delegating to toBookBuilding.
 */
package app.book.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.transcode.entity.BookResource;

import java.io.Serializable;

public final class BookDetailDirections {
    /**
     * Single shared factory through which callers obtain every action below.
     */
    public static final ActionFactory Companion = new ActionFactory(null);

    public static final class BookBuildingAction implements NavDirections {

        /**
         * Required; the constructor rejects null.
         */
        public final BookInfo book;

        /**
         * Optional and may be null; even then it is written into the Bundle under its key.
         */
        public final BookResource resource;

        public final boolean tryToRead;

        public BookBuildingAction(BookInfo book, BookResource resource, boolean tryToRead) {
            Intrinsics.checkNotNullParameter(book, "book");
            this.book = book;
            this.resource = resource;
            this.tryToRead = tryToRead;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle on each call, so changes a caller makes to it never reach the action.
            Bundle __result = new Bundle();
            // The branch depends only on BookInfo's declared type, so it is the same on every
            // call; if BookInfo were neither Parcelable nor Serializable every call would throw.
            if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
                __result.putParcelable("book", this.book);
            } else if (Serializable.class.isAssignableFrom(BookInfo.class)) {
                __result.putSerializable("book", (Serializable) (Object) this.book);
            } else {
                throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // the resource is optional, so an unsupported type is left out instead of failing
            if (Parcelable.class.isAssignableFrom(BookResource.class)) {
                __result.putParcelable("resource", this.resource);
            } else if (Serializable.class.isAssignableFrom(BookResource.class)) {
                __result.putSerializable("resource", (Serializable) (Object) this.resource);
            }
            // tryToRead is written in every case, so the destination always finds this key.
            __result.putBoolean("tryToRead", this.tryToRead);
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_bookDetail_to_bookBuilding;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BookBuildingAction that = (BookBuildingAction) object;
            // Null-tolerant comparison; book is non-null after construction, but resource may be
            // null on either side.
            if (book != null ? !book.equals(that.book) : that.book != null) {
                return false;
            }
            if (resource != null ? !resource.equals(that.resource) : that.resource != null) {
                return false;
            }
            return tryToRead == that.tryToRead;
        }

        @Override
        public int hashCode() {
            // Each field folded in with multiplier 31; for example a null resource and tryToRead
            // true give 31 * (31 * h + 0) + 1, where h is the book's hash.
            int result = (book != null ? book.hashCode() : 0);
            result = 31 * result + (resource != null ? resource.hashCode() : 0);
            result = 31 * result + (tryToRead ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            // The label names the action, not the class, so log output shows which move was taken.
            return "ActionBookDetailToBookBuilding(book=" + book +
                    ", resource=" + resource +
                    ", tryToRead=" + tryToRead +
                    ")";
        }
    }

    public static final class BookReviewBrowserAction implements NavDirections {

        public final Comment comment;

        public BookReviewBrowserAction(Comment comment) {
            Intrinsics.checkNotNullParameter(comment, "comment");
            this.comment = comment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Same type-based choice as for BookInfo, applied to Comment; an unsupported Comment
            // type throws on every call.
            if (Parcelable.class.isAssignableFrom(Comment.class)) {
                __result.putParcelable("comment", this.comment);
            } else if (Serializable.class.isAssignableFrom(Comment.class)) {
                __result.putSerializable("comment", (Serializable) (Object) this.comment);
            } else {
                throw new UnsupportedOperationException(Comment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_bookDetail_to_bookReviewBrowser;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BookReviewBrowserAction that = (BookReviewBrowserAction) object;
            // Comment alone decides equality and hash for this action.
            if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (comment != null ? comment.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionBookDetailToBookReviewBrowser(comment=" + comment + ")";
        }
    }

    public static final class AuthorCollectionOfArtAction implements NavDirections {

        public final String author;

        public AuthorCollectionOfArtAction(String author) {
            Intrinsics.checkNotNullParameter(author, "author");
            this.author = author;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Stored as a plain string under author, the key AuthorCollectionOfArtArgs.Factory
            // reads; the two must keep the same key name.
            __result.putString("author", this.author);
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_bookDetail_to_authorCollectionOfArt;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AuthorCollectionOfArtAction that = (AuthorCollectionOfArtAction) object;
            if (author != null ? !author.equals(that.author) : that.author != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (author != null ? author.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Label uses the action name, matching the other actions in this class.
            return "ActionBookDetailToAuthorCollectionOfArt(author=" + author + ")";
        }
    }

    public static final class BookResourcesAction implements NavDirections {

        public final BookInfo book;

        public BookResourcesAction(BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            this.book = book;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Writes the book under the key book, the same key BookResourcesArgs.Factory reads
            // back.
            if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
                __result.putParcelable("book", this.book);
            } else if (Serializable.class.isAssignableFrom(BookInfo.class)) {
                __result.putSerializable("book", (Serializable) (Object) this.book);
            } else {
                throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_bookDetail_to_bookResources;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BookResourcesAction that = (BookResourcesAction) object;
            // Equality and hash rest on the book alone.
            if (book != null ? !book.equals(that.book) : that.book != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (book != null ? book.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionBookDetailToBookResources(book=" + book + ")";
        }
    }

    public static final class ActionFactory {
        public ActionFactory() {
        }

        public ActionFactory(DefaultConstructorMarker marker) {
            this();
        }

        public NavDirections toBookBuilding(BookInfo book, BookResource resource, boolean tryToRead) {
            // Checks the argument here, before any action exists, so a null book fails at the call
            // site.
            Intrinsics.checkNotNullParameter(book, "book");
            return new BookBuildingAction(book, resource, tryToRead);
        }

        public NavDirections toBookReviewBrowser(Comment comment) {
            Intrinsics.checkNotNullParameter(comment, "comment");
            return new BookReviewBrowserAction(comment);
        }

        public NavDirections toAuthorCollectionOfArt(String author) {
            // Rejects a null author; an empty string is accepted and passed through.
            Intrinsics.checkNotNullParameter(author, "author");
            return new AuthorCollectionOfArtAction(author);
        }

        public NavDirections toBookResources(BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            return new BookResourcesAction(book);
        }

        // bit 2 of the mask falls back to no resource, bit 4 to tryToRead = true
        public static NavDirections toBookBuilding$default(ActionFactory actionFactory, BookInfo bookInfo, BookResource bookResource, boolean tryToRead, int defaultsMask, Object marker) {
            if ((defaultsMask & 2) != 0) {
                bookResource = null;
            }
            if ((defaultsMask & 4) != 0) {
                tryToRead = true;
            }
            // Example: mask 6 with any resource and false passed gives toBookBuilding(book, null,
            // true); mask 0 passes all three through, and bookInfo is never defaulted.
            return actionFactory.toBookBuilding(bookInfo, bookResource, tryToRead);
        }
    }
}
