/*
 * Carries the one required Comment argument for the review browser screen and converts it to and
 * from a Bundle. toBundle stores it under the key "comment" as a Parcelable or a Serializable,
 * whichever Comment implements. fromBundle hands the Bundle to Companion.parse, which checks that
 * the key is present and its value non-null before building an instance. Equality, hashing and
 * toString depend only on that comment, so two instances wrapping equal comments are
 * interchangeable.
 */
package community;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.Comment;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookReviewBrowserArgs implements NavArgs {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Never null, because the constructor rejects null; that lets hashCode call comment.hashCode()
     * without a check.
     */
    public final Comment comment;

    public BookReviewBrowserArgs(Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
    }

    public final Comment getComment() {
        return this.comment;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // The type test runs at runtime and Parcelable is tried first, so a Comment implementing
        // both interfaces is stored as a Parcelable; parse reads either form back through
        // bundle.get.
        if (Parcelable.class.isAssignableFrom(Comment.class)) {
            result.putParcelable("comment", (Parcelable)this.comment);
        } else if (Serializable.class.isAssignableFrom(Comment.class)) {
            result.putSerializable("comment", (Serializable)(Object)this.comment);
        } else {
            throw new UnsupportedOperationException(Comment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        return result;
    }

    public static final BookReviewBrowserArgs fromBundle(Bundle bundle) {
        return Companion.parse(bundle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookReviewBrowserArgs)) {
            return false;
        }
        BookReviewBrowserArgs other = (BookReviewBrowserArgs) o;
        return Intrinsics.areEqual(this.comment, other.comment);
    }

    @Override
    public int hashCode() {
        return this.comment.hashCode();
    }

    @Override
    public String toString() {
        return "BookReviewBrowserArgs(comment=" + this.comment + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookReviewBrowserArgs parse(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting this class's loader lets the Bundle unmarshal a Parcelable or Serializable
            // Comment made of app classes.
            bundle.setClassLoader(BookReviewBrowserArgs.class.getClassLoader());
            // A missing key and an explicit null fail separately: a missing key throws here, while
            // a key mapped to null passes this check and is caught by the null test below.
            if (!bundle.containsKey("comment")) {
                throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
            } else {
                if (!Parcelable.class.isAssignableFrom(Comment.class) && !Serializable.class.isAssignableFrom(Comment.class)) {
                    throw new UnsupportedOperationException(Comment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                Comment comment = (Comment)bundle.get("comment");
                if (comment == null) {
                    throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
                }

                return new BookReviewBrowserArgs(comment);
            }
        }
    }
}
