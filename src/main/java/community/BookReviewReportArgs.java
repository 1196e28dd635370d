/*
 * Holds the review id the report screen is opened with, read back from the Bundle that
 * BookReviewDirections builds. fromBundle delegates to Companion.parse, and equality and hashing
 * use only the id.
 */
package community;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookReviewReportArgs implements NavArgs {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public final long id;

    public BookReviewReportArgs(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public static final BookReviewReportArgs fromBundle(Bundle bundle) {
        return Companion.parse(bundle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookReviewReportArgs)) {
            return false;
        }
        BookReviewReportArgs other = (BookReviewReportArgs) o;
        // Compares ids as primitives: for example, two instances with id 42 are equal, and
        // Long.hashCode gives both the same hash.
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "BookReviewReportArgs(id=" + this.id + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookReviewReportArgs parse(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(BookReviewReportArgs.class.getClassLoader());
            // The presence check is needed because getLong returns 0 for a missing key; without
            // it, a lost argument would look like id 0.
            if (!bundle.containsKey("id")) {
                throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
            } else {
                long id = bundle.getLong("id");
                return new BookReviewReportArgs(id);
            }
        }
    }
}
