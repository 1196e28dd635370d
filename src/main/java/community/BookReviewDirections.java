/*
 * Builds the navigation action from the review browser to the review report screen.
 * Companion.actionBookReviewBrowserToBookReviewReport wraps a review id in an action. The action's
 * arguments Bundle holds that id as a long under "id", the key BookReviewReportArgs.parse reads on
 * the receiving side.
 */
package community;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookReviewDirections {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class ActionBookReviewBrowserToBookReviewReport implements NavDirections {
        public final long id;

        public ActionBookReviewBrowserToBookReviewReport(long id) {
            super();
            this.id = id;
        }

        public int getActionId() {
            // Fixed id of this action; the navigation controller looks the action up by it, so the
            // value has to match the navigation graph.
            return 2131296345;
        }

        /**
         * Builds a new Bundle on every call, holding only the id.
         */
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("id", this.id);
            return bundle;
        }

        /**
         * Equal only to another action of this type that carries the same id.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BookReviewDirections.ActionBookReviewBrowserToBookReviewReport) {
                    if (this.id == ((BookReviewDirections.ActionBookReviewBrowserToBookReviewReport)other).id) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return Long.hashCode(this.id);
        }

        public String toString() {
            return "ActionBookReviewBrowserToBookReviewReport(id=" + this.id + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionBookReviewBrowserToBookReviewReport(long id) {
            return new BookReviewDirections.ActionBookReviewBrowserToBookReviewReport(id);
        }
    }
}
