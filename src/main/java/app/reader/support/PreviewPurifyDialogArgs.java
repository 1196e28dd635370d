/*
 * Immutable holder for the purify entity and the Point offset passed to a navigation destination.
 * fromBundle hands the Bundle to the Companion factory, which validates purify first and offset
 * second. The factory throws IllegalArgumentException for a missing key or a null value, and
 * UnsupportedOperationException if a type cannot be stored in a Bundle. equals and hashCode cover
 * both fields, so instances built from equal arguments compare equal.
 */
package app.reader.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Purify;

import java.io.Serializable;

public final class PreviewPurifyDialogArgs implements NavArgs {
    public final Purify purify;
    public final Point offset;

    public PreviewPurifyDialogArgs(Purify purify,Point offset) {
        this.purify = purify;
        this.offset = offset;
    }

    @SuppressWarnings("unchecked")
    public Point getOffset() {
        return offset;
    }

    @SuppressWarnings("unchecked")
    public Purify getPurify() {
        return purify;
    }

    @SuppressWarnings("CheckResult")
    public static PreviewPurifyDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final PreviewPurifyDialogArgsFactory Companion = new PreviewPurifyDialogArgsFactory();

    public static final class PreviewPurifyDialogArgsFactory {
        public PreviewPurifyDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final PreviewPurifyDialogArgs create(Bundle bundle) {
            // Set first so that the reads below can recreate Parcelable values of app classes.
            bundle.setClassLoader(PreviewPurifyDialogArgs.class.getClassLoader());
            Purify purify;
            // A key that is present but holds null gets past this test; only the read below
            // rejects it.
            if (!bundle.containsKey("purify")) {
                throw new IllegalArgumentException("Required argument \"purify\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(Purify.class) || Serializable.class.isAssignableFrom(Purify.class)) {
                // The untyped get takes either storage form, and a value of another type fails the
                // cast with ClassCastException.
                purify = (Purify) bundle.get("purify");
                if (purify == null) {
                    throw new IllegalArgumentException("Argument \"purify\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Purify.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Point offset;
            // Checked only once purify has succeeded, so a Bundle missing both keys reports
            // purify.
            if (!bundle.containsKey("offset")) {
                throw new IllegalArgumentException("Required argument \"offset\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                offset = (Point) bundle.get("offset");
                if (offset == null) {
                    throw new IllegalArgumentException("Argument \"offset\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new PreviewPurifyDialogArgs(purify,offset);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PreviewPurifyDialogArgs)) return false;
        PreviewPurifyDialogArgs that = (PreviewPurifyDialogArgs) other;
        // Null-safe comparison of each field; both must match for equality.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purify, that.purify)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offset, that.offset)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters: purify hash 10 and offset hash 3 give 10*31+3 = 313, while the swapped
        // values 3 and 10 give 103.
        return purify.hashCode()*31 +offset.hashCode();
    }

    @Override
    public String toString() {
        return "PreviewPurifyDialogArgs(purify=" + this.purify +", offset=" + this.offset + ")";
    }
}
