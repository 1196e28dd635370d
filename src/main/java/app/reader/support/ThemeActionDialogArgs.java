/*
 * Holds the theme and Point offset arguments of a navigation destination and converts them to and
 * from a Bundle under the keys "theme" and "offset". toBundle picks the storage call for each
 * value by checking its type at run time. fromBundle reads the values back through the Companion
 * factory with untyped gets. It checks theme before offset and rejects a missing key or a null
 * value. Value equality and hashing use both fields.
 */
package app.reader.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Theme;

import java.io.Serializable;

public final class ThemeActionDialogArgs implements NavArgs {
    public final Theme theme;
    public final Point offset;

    public ThemeActionDialogArgs(Theme theme,Point offset) {
        this.theme = theme;
        this.offset = offset;
    }

    @SuppressWarnings("unchecked")
    public Point getOffset() {
        return offset;
    }

    @SuppressWarnings("unchecked")
    public Theme getTheme() {
        return theme;
    }

    @SuppressWarnings("Cast")
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Parcelable takes priority, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(Theme.class)) {
            // Class.cast passes null through, so a null theme is stored as null and only fails
            // later, when create reads it back.
            bundle.putParcelable("theme", Parcelable.class.cast(this.theme));
        } else if (Serializable.class.isAssignableFrom(Theme.class)) {
            bundle.putSerializable("theme", (Serializable) (Object) this.theme);
        } else {
            // Thrown on every call if Theme is neither Parcelable nor Serializable, before the
            // offset is written.
            throw new UnsupportedOperationException(Theme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Same rule for the offset: Parcelable first, then Serializable, else
        // UnsupportedOperationException; a null offset is stored and only rejected on the way
        // back.
        if (Parcelable.class.isAssignableFrom(Point.class)) {
            bundle.putParcelable("offset", Parcelable.class.cast(this.offset));
        } else if (Serializable.class.isAssignableFrom(Point.class)) {
            bundle.putSerializable("offset", (Serializable) (Object) this.offset);
        } else {
            throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @SuppressWarnings("Cast")
    public static ThemeActionDialogArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }

    public static final ThemeActionDialogArgsFactory Companion = new ThemeActionDialogArgsFactory();

    public static final class ThemeActionDialogArgsFactory {
        public ThemeActionDialogArgsFactory() {}

        @SuppressWarnings({"deprecation", "unchecked"})
        public final ThemeActionDialogArgs create(Bundle bundle) {
            // Set before the reads so that the Bundle can recreate app classes written by
            // putParcelable.
            bundle.setClassLoader(ThemeActionDialogArgs.class.getClassLoader());
            Theme theme;
            if (!bundle.containsKey("theme")) {
                throw new IllegalArgumentException("Required argument \"theme\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(Theme.class) || Serializable.class.isAssignableFrom(Theme.class)) {
                // The untyped get accepts whichever form toBundle wrote; a value of another type
                // throws ClassCastException here.
                theme = (Theme) bundle.get("theme");
                if (theme == null) {
                    throw new IllegalArgumentException("Argument \"theme\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Theme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Point offset;
            // Checked only after the theme has passed, so a Bundle missing both keys reports
            // theme.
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
            return new ThemeActionDialogArgs(theme,offset);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeActionDialogArgs)) return false;
        ThemeActionDialogArgs that = (ThemeActionDialogArgs) other;
        // Both fields are compared null-safely and both must match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.theme, that.theme)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offset, that.offset)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: theme hash 7 and offset hash 1 give 7*31+1 = 218; overflow wraps silently in
        // int arithmetic.
        return theme.hashCode()*31 +offset.hashCode();
    }

    @Override
    public String toString() {
        return "ThemeActionDialogArgs(theme=" + this.theme +", offset=" + this.offset + ")";
    }
}
