/*
 * Carries two required navigation arguments, an excerpt and a Point offset, and rebuilds them from
 * a Bundle. The Companion factory checks the excerpt fully before the offset: the key must be
 * present, the type must be storable in a Bundle, and the value must be non-null. The first
 * argument that fails therefore decides which exception is thrown. The result is a value object
 * whose equals, hashCode and toString combine both fields.
 */
package app.reader.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Excerpt;

import java.io.Serializable;

public final class ExcerptActionDialogArgs implements NavArgs {
    public final Excerpt excerpt;
    public final Point offset;

    public ExcerptActionDialogArgs(Excerpt excerpt,Point offset) {
        this.excerpt = excerpt;
        this.offset = offset;
    }

    @SuppressWarnings("unchecked")
    public Excerpt getExcerpt() {
        return excerpt;
    }

    @SuppressWarnings("unchecked")
    public Point getOffset() {
        return offset;
    }

    @SuppressWarnings("CheckResult")
    public static ExcerptActionDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final ExcerptActionDialogArgsFactory Companion = new ExcerptActionDialogArgsFactory();

    public static final class ExcerptActionDialogArgsFactory {
        public ExcerptActionDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final ExcerptActionDialogArgs create(Bundle bundle) {
            // Must come before the reads so that the Bundle can recreate Parcelable values of app
            // classes.
            bundle.setClassLoader(ExcerptActionDialogArgs.class.getClassLoader());
            Excerpt excerpt;
            if (!bundle.containsKey("excerpt")) {
                throw new IllegalArgumentException("Required argument \"excerpt\" is missing and does not have an android:defaultValue");
            }
            // The answer is the same on every call: a type that is neither Parcelable nor
            // Serializable would make create throw for any Bundle.
            if (Parcelable.class.isAssignableFrom(Excerpt.class) || Serializable.class.isAssignableFrom(Excerpt.class)) {
                excerpt = (Excerpt) bundle.get("excerpt");
                if (excerpt == null) {
                    throw new IllegalArgumentException("Argument \"excerpt\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Excerpt.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Point offset;
            // Reached only after the excerpt has passed, so a Bundle that lacks both keys reports
            // the excerpt, not the offset.
            if (!bundle.containsKey("offset")) {
                throw new IllegalArgumentException("Required argument \"offset\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                // A stored value of another type throws ClassCastException here instead of
                // IllegalArgumentException.
                offset = (Point) bundle.get("offset");
                if (offset == null) {
                    throw new IllegalArgumentException("Argument \"offset\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new ExcerptActionDialogArgs(excerpt,offset);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExcerptActionDialogArgs)) return false;
        ExcerptActionDialogArgs that = (ExcerptActionDialogArgs) other;
        // Both fields are compared null-safely and both must match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.excerpt, that.excerpt)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offset, that.offset)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as excerpt * 31 + offset; for example, hashes 2 and 5 give 2*31+5 =
        // 67. Large values wrap around in int arithmetic without error.
        return excerpt.hashCode()*31 +offset.hashCode();
    }

    @Override
    public String toString() {
        return "ExcerptActionDialogArgs(excerpt=" + this.excerpt +", offset=" + this.offset + ")";
    }
}
