/*
 * Holds the single required excerpt argument of a navigation destination and rebuilds it from an
 * arguments Bundle. fromBundle delegates to the Companion factory, which checks the key, the
 * argument type and non-nullness before calling the constructor. equals, hashCode and toString
 * depend only on the excerpt.
 */
package app.reader.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.model.entity.Excerpt;

import java.io.Serializable;

public final class CreateExcerptDialogArgs implements NavArgs {
    public final Excerpt excerpt;

    public CreateExcerptDialogArgs(Excerpt excerpt) {
        this.excerpt = excerpt;
    }

    @SuppressWarnings("unchecked")
    public Excerpt getExcerpt() {
        return excerpt;
    }

    @SuppressWarnings("CheckResult")
    public static CreateExcerptDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final CreateExcerptDialogArgsFactory Companion = new CreateExcerptDialogArgsFactory();

    public static final class CreateExcerptDialogArgsFactory {
        public CreateExcerptDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final CreateExcerptDialogArgs create(Bundle bundle) {
            // Setting this class's loader lets the Bundle recreate app-defined Excerpt objects
            // when it unmarshals its contents.
            bundle.setClassLoader(CreateExcerptDialogArgs.class.getClassLoader());
            Excerpt excerpt;
            // A missing key fails here with its own message; a key that is present but holds null
            // passes here and is rejected after the read.
            if (!bundle.containsKey("excerpt")) {
                throw new IllegalArgumentException("Required argument \"excerpt\" is missing and does not have an android:defaultValue");
            }
            // Checked at run time: if Excerpt were neither Parcelable nor Serializable, every call
            // would throw UnsupportedOperationException whatever the Bundle holds.
            if (Parcelable.class.isAssignableFrom(Excerpt.class) || Serializable.class.isAssignableFrom(Excerpt.class)) {
                // The untyped get accepts either storage form; a stored value of another type
                // fails the cast with ClassCastException rather than IllegalArgumentException.
                excerpt = (Excerpt) bundle.get("excerpt");
                if (excerpt == null) {
                    throw new IllegalArgumentException("Argument \"excerpt\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Excerpt.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new CreateExcerptDialogArgs(excerpt);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreateExcerptDialogArgs)) return false;
        CreateExcerptDialogArgs that = (CreateExcerptDialogArgs) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls Excerpt.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.excerpt, that.excerpt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both look only at excerpt, which create never leaves null.
        return excerpt.hashCode();
    }

    @Override
    public String toString() {
        return "CreateExcerptDialogArgs(excerpt=" + this.excerpt + ")";
    }
}
