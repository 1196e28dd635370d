/*
 * Holds the one required Extra argument for a navigation destination and rebuilds it from a
 * Bundle. The static fromBundle forwards to the Companion, which checks the key, the type and the
 * value before calling the constructor. equals, hashCode and toString depend only on that field,
 * so two instances holding equal Extra values compare equal and hash alike.
 */
package developer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.transcode.entity.Extra;

import java.io.Serializable;

public final class DeveloperPermissionFragmentArgs implements NavArgs {
    /**
     * Shared instance behind the static fromBundle; the null marker only selects the marker
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final Extra permission;

    public DeveloperPermissionFragmentArgs(Extra permission) {
        this.permission = permission;
    }

    public final Extra getPermission() {
        return this.permission;
    }

    public static final DeveloperPermissionFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeveloperPermissionFragmentArgs)) {
            return false;
        }
        DeveloperPermissionFragmentArgs other = (DeveloperPermissionFragmentArgs)object;
        if (!Intrinsics.areEqual(permission, other.permission)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return permission.hashCode();
    }

    @Override
    public String toString() {
        return "DeveloperPermissionFragmentArgs(permission=" + permission + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final DeveloperPermissionFragmentArgs fromBundle(Bundle bundle) {
            Object value;
            // The class loader is set first so that an app-defined Parcelable or Serializable
            // Extra can be read back from the bundle.
            bundle.setClassLoader(DeveloperPermissionFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("permission")) {
                throw new IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue");
            }
            // Extra must be Parcelable or Serializable to be stored in a Bundle; any other type is
            // refused with UnsupportedOperationException before a read is tried.
            if (Parcelable.class.isAssignableFrom(Extra.class) || Serializable.class.isAssignableFrom(Extra.class)) {
                // A stored value of another type fails this cast with ClassCastException.
                value = (Extra)bundle.get("permission");
                // A key that is present but holds null passes containsKey and is rejected only
                // here.
                if (value == null) {
                    throw new IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Extra.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            return new DeveloperPermissionFragmentArgs((Extra)value);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
