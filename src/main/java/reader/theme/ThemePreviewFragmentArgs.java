/*
 * Moves the single required Theme argument of the preview destination between a Bundle and a typed
 * object. toBundle writes the theme under the key "theme". The Companion's fromBundle reads that
 * key back and rejects the Bundle if the key is missing or its value is null. equals and hashCode
 * depend only on the theme.
 */
package reader.theme;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.model.entity.Theme;

import java.io.Serializable;

public final class ThemePreviewFragmentArgs implements NavArgs {
  public static final Companion Companion = new Companion(null);
  public final Theme theme;

  public ThemePreviewFragmentArgs(Theme theme) {
    this.theme = theme;
  }

  public static final ThemePreviewFragmentArgs fromBundle(Bundle bundle) {
    // Forwards to Companion.fromBundle, so both entry points apply the same checks.
    return Companion.fromBundle(bundle);
  }

  public final Theme getTheme() {
    return theme;
  }

  public final Bundle toBundle() {
    Bundle __result = new Bundle();
    // Parcelable is tried before Serializable; because the test is on the class, a null theme is
    // still written, as null.
    if (Parcelable.class.isAssignableFrom(Theme.class)) {
      __result.putParcelable("theme", Parcelable.class.cast(theme));
    } else if (Serializable.class.isAssignableFrom(Theme.class)) {
      __result.putSerializable("theme", Serializable.class.cast(theme));
    } else {
      throw new UnsupportedOperationException(Theme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ThemePreviewFragmentArgs that = (ThemePreviewFragmentArgs) object;
    if (theme != null ? !theme.equals(that.theme) : that.theme != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the theme's hash directly; every instance that fromBundle builds has a non-null theme.
    return theme.hashCode();
  }

  @Override
  public String toString() {
    return "ThemePreviewFragmentArgs(theme=" + theme + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    public final ThemePreviewFragmentArgs fromBundle(Bundle bundle) {
      // Set before any read so that a Theme stored as a Parcelable can be rebuilt with this app's
      // classes.
      bundle.setClassLoader(ThemePreviewFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("theme")) {
        Theme theme;
        if (Parcelable.class.isAssignableFrom(Theme.class) || Serializable.class.isAssignableFrom(Theme.class)) {
          // Whether the value was stored as a Parcelable or as a Serializable, it is read with the
          // untyped get and cast to Theme.
          theme = (Theme) bundle.get("theme");
        } else {
          throw new UnsupportedOperationException(Theme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present with a null value fails here. Example: toBundle on args built with
        // a null theme writes "theme" -> null, and reading that back throws.
        if (theme == null) {
          throw new IllegalArgumentException("Argument \"theme\" is marked as non-null but was passed a null value.");
        }
        return new ThemePreviewFragmentArgs(theme);
      } else {
        throw new IllegalArgumentException("Required argument \"theme\" is missing and does not have an android:defaultValue");
      }
    }

    // Kotlin's synthetic constructor, used for the Companion field above
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
