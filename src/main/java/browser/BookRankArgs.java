/*
 * Carries a PolymericSource and a Rank as navigation arguments and turns them into, or reads them
 * from, a Bundle. toBundle stores each value under the key "polymeric" or "rank", using
 * putParcelable or putSerializable depending on which interface the class implements. fromBundle,
 * through Companion, reads the same two keys back and throws when either is missing or null. Both
 * directions must use the same key strings for a round trip to work. Equality and hash code use
 * both fields.
 */
package browser;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.model.entity.PolymericSource;
import cn.valtatra.reader.model.entity.Rank;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookRankArgs implements NavArgs {
    /**
     * The static fromBundle below hands its work to this shared instance.
     */
    public static final Companion Companion = new Companion(null);

    public final PolymericSource polymeric;

    public final Rank rank;

    public BookRankArgs(PolymericSource polymeric, Rank rank) {
        // Either argument being null fails here, so both fields are non-null afterwards, which
        // hashCode depends on.
        Intrinsics.checkNotNullParameter(polymeric, "polymeric");
        Intrinsics.checkNotNullParameter(rank, "rank");

        this.polymeric = polymeric;
        this.rank = rank;
    }

    public final PolymericSource getPolymeric() {
        return this.polymeric;
    }

    public final Rank getRank() {
        return this.rank;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();

        // The test is on the declared class, not the runtime value, so every call takes the same
        // branch and, if neither interface applies, every call throws.
        if (Parcelable.class.isAssignableFrom(PolymericSource.class)) {
            result.putParcelable("polymeric", polymeric);
        } else if (Serializable.class.isAssignableFrom(PolymericSource.class)) {
            // Casting through Object first lets the compiler accept the cast to Serializable.
            result.putSerializable("polymeric", (Serializable) (Object) polymeric);
        } else {
            throw new UnsupportedOperationException(PolymericSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        // Same choice of storage as for polymeric, made for Rank.
        if (Parcelable.class.isAssignableFrom(Rank.class)) {
            result.putParcelable("rank", rank);
        } else if (Serializable.class.isAssignableFrom(Rank.class)) {
            result.putSerializable("rank", (Serializable) (Object) rank);
        } else {
            throw new UnsupportedOperationException(Rank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        return result;
    }

    public static final BookRankArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookRankArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader lets app-defined Parcelable or Serializable values be
            // rebuilt when they are read back.
            bundle.setClassLoader(BookRankArgs.class.getClassLoader());
            PolymericSource polymeric;

            if (bundle.containsKey("polymeric")) {
                // Repeats the interface test from toBundle before reading the stored value.
                if (!Parcelable.class.isAssignableFrom(PolymericSource.class) && !Serializable.class.isAssignableFrom(PolymericSource.class)) {
                    throw new UnsupportedOperationException(PolymericSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // The cast throws ClassCastException if the key holds a value of another type.
                polymeric = (PolymericSource) bundle.get("polymeric");
                if (polymeric == null) {
                    throw new IllegalArgumentException("Argument \"polymeric\" is marked as non-null but was passed a null value.");
                }
            } else {
                // A missing key is an error because the argument has no default value.
                throw new IllegalArgumentException("Required argument \"polymeric\" is missing and does not have an android:defaultValue");
            }

            Rank rank;

            // Rank goes through the same three checks: key present, supported type, non-null
            // value.
            if (bundle.containsKey("rank")) {
                if (!Parcelable.class.isAssignableFrom(Rank.class) && !Serializable.class.isAssignableFrom(Rank.class)) {
                    throw new UnsupportedOperationException(Rank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                rank = (Rank) bundle.get("rank");
                if (rank == null) {
                    throw new IllegalArgumentException("Argument \"rank\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"rank\" is missing and does not have an android:defaultValue");
            }

            return new BookRankArgs(polymeric, rank);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut; otherwise both fields are compared with null-tolerant equality.
        if (this == other) {
            return true;
        } else if (!(other instanceof BookRankArgs)) {
            return false;
        } else {
            BookRankArgs castOther = (BookRankArgs) other;
            if (!Intrinsics.areEqual(polymeric, castOther.polymeric)) {
                return false;
            }

            if (!Intrinsics.areEqual(rank, castOther.rank)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, e.g. hashes 2 and 5 give 2 × 31 +
        // 5 = 67.
        int result = polymeric.hashCode();
        result = result * 31 + rank.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookRankArgs(polymeric=" + polymeric + ", rank=" + rank + ")";
    }
}
