/*
 * Builds navigation directions: DirectionFactory creates an ActionToWriteBookReview holding one
 * Comment, and as NavDirections that action yields a fixed action id plus a Bundle carrying the
 * comment under the key "comment". Companion is a shared factory instance.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.entity.bean.Comment;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyBookReviewFragmentDirections {
    /**
     * Built with a null marker, which just delegates to the no-argument constructor.
     */
    public static final DirectionFactory Companion = new DirectionFactory(null);

    public static final class ActionToWriteBookReview implements NavDirections {
        @NonNull
        public final Comment comment;

        public ActionToWriteBookReview(@NonNull Comment comment) {
            this.comment = comment;
        }

        @Override
        public int getActionId() {
            // Fixed navigation action id that NavController uses to find the destination.
            return 2131296390;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The storage is chosen at runtime by Comment's type: Parcelable wins, Serializable is
            // the fallback, and any other type throws when the arguments are built.
            if (Parcelable.class.isAssignableFrom(Comment.class)) {
                result.putParcelable("comment", this.comment);
            } else {
                if (!Serializable.class.isAssignableFrom(Comment.class)) {
                    throw new UnsupportedOperationException(Comment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // The cast through Object lets the compiler accept Comment as Serializable.
                result.putSerializable("comment", (Serializable) (Object) this.comment);
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MyBookReviewFragmentDirections.ActionToWriteBookReview that = (MyBookReviewFragmentDirections.ActionToWriteBookReview) object;
                // Equality depends only on the comment, so two actions with equal comments are
                // equal.
                if (!Objects.equals(this.comment, that.comment)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Relies on comment being non-null, as @NonNull requires; this matches equals because
            // both use only the comment.
            return this.comment.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "ActionMyBookReviewToWriteBookReview(comment=" + this.comment + ")";
        }
    }

    public static final class DirectionFactory {
        public DirectionFactory() {
        }

        @NonNull
        public final NavDirections actionToWriteBookReview(@NonNull Comment comment) {
            return new ActionToWriteBookReview(comment);
        }

        public DirectionFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
