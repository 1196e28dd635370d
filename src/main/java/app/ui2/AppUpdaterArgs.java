/*
 * Carries the one required AppProperty argument of a navigation destination and converts it to and
 * from a Bundle under the key "property". toBundle chooses Parcelable or Serializable storage from
 * the runtime type of AppProperty. fromBundle works through the shared Companion to read the value
 * back, and it rejects a missing or null value. equals and toString use only that property.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.model.user.AppProperty;

import java.io.Serializable;

/**
 * Arguments passed to the app updater destination.
 */
public final class AppUpdaterArgs implements NavArgs {
  /**
   * Single shared instance that the static fromBundle delegates to.
   */
  public static final Companion Companion = new Companion();

  public final AppProperty property;

  public AppUpdaterArgs(AppProperty property) {
    this.property = property;
  }

  public AppProperty getProperty() {
    return property;
  }

  /**
   * Converts this object to a bundle for passing between destinations
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The branch depends on the AppProperty class, not on the value, so every instance takes the
    // same branch; a null property is still stored under the key.
    if (Parcelable.class.isAssignableFrom(AppProperty.class)) {
      __result.putParcelable("property", (Parcelable) this.property);
    } else if (Serializable.class.isAssignableFrom(AppProperty.class)) {
      __result.putSerializable("property", (Serializable) (Object) this.property);
    } else {
      throw new UnsupportedOperationException(AppProperty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  /**
   * Constructs this object from a bundle of arguments
   */
  public static AppUpdaterArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AppUpdaterArgs that = (AppUpdaterArgs) object;
    // Null-safe: two instances whose properties are both null compare equal.
    if (property != null ? !property.equals(that.property) : that.property != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return property.hashCode();
  }

  @Override
  public String toString() {
    return "AppUpdaterArgs(property=" + property + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Constructs the arguments from a bundle of arguments
     */
    public AppUpdaterArgs fromBundle(Bundle bundle) {
      // Setting the class loader first lets the bundle unparcel AppProperty with the app's
      // classes; a null bundle throws NullPointerException here.
      bundle.setClassLoader(AppUpdaterArgs.class.getClassLoader());
      if (bundle.containsKey("property")) {
        AppProperty property;
        // Both storage forms are read through the untyped get, so a value of another type under
        // the key fails the cast with ClassCastException.
        if (Parcelable.class.isAssignableFrom(AppProperty.class) || Serializable.class.isAssignableFrom(AppProperty.class)) {
          property = (AppProperty) bundle.get("property");
        } else {
          throw new UnsupportedOperationException(AppProperty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present but holds null is rejected like a missing key, with its own
        // message.
        if (property == null) {
          throw new IllegalArgumentException("Argument \"property\" is marked as non-null but was passed a null value.");
        }
        return new AppUpdaterArgs(property);
      } else {
        throw new IllegalArgumentException("Required argument \"property\" is missing and does not have an android:defaultValue");
      }
    }
  }
}
