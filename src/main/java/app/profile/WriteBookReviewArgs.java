/*
 * Holds the single required Comment argument of the write-book-review destination and moves it to
 * and from a Bundle under the key "comment". toBundle and Companion.fromBundle must agree on that
 * key and on whether Comment is stored as Parcelable or Serializable. That choice is made from the
 * Comment class, not from the value. Both the constructor and fromBundle reject null, so an
 * instance always holds a comment.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Comment;

import java.io.Serializable;

public final class WriteBookReviewArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    public final Comment comment;

    public WriteBookReviewArgs(Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
    }


    public final Comment getComment() {
        return this.comment;
    }

    public final Bundle toBundle() {
        Bundle arg = new Bundle();
        // The test is on the class, so every call takes the same branch; if Comment had neither
        // interface, toBundle would always throw.
        if (Parcelable.class.isAssignableFrom(Comment.class)) {
            arg.putParcelable("comment", (Parcelable) (this.comment));
        } else if (Serializable.class.isAssignableFrom(Comment.class)) {
            arg.putSerializable("comment", (Serializable) (Object) (this.comment));
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(Comment.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }

        return arg;
    }


    /**
     * Static shortcut for Companion.fromBundle.
     */
    public static final WriteBookReviewArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WriteBookReviewArgs)) {
            return false;
        }

        WriteBookReviewArgs other = (WriteBookReviewArgs) object;
        if (!Intrinsics.areEqual(this.comment, other.comment)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only comment.
        return this.comment.hashCode();
    }

    @Override
    public String toString() {
        return "WriteBookReviewArgs(comment=" + comment + ")";
    }

    static public final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WriteBookReviewArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Gives the bundle this class's loader so that a Comment stored as Parcelable or
            // Serializable can be rebuilt.
            bundle.setClassLoader(WriteBookReviewArgs.class.getClassLoader());
            Comment comment;
            if (bundle.containsKey("comment")) {
                // Both storage forms are read the same way, with get and a cast; the type test
                // only decides whether reading is allowed at all.
                if (!Parcelable.class.isAssignableFrom(Comment.class)) {
                    if (Serializable.class.isAssignableFrom(Comment.class)) {
                        comment = (Comment) bundle.get("comment");
                    } else {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(Comment.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                } else {
                    comment = (Comment) bundle.get("comment");
                }

                // A key that is present with a null value is rejected just as a missing key is,
                // which keeps comment non-null.
                if (comment == null) {
                    throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
                }
            } else {
                // A missing key has no default value to fall back on.
                throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
            }

            WriteBookReviewArgs result = new WriteBookReviewArgs(comment);
            return result;
        }
    }
}
