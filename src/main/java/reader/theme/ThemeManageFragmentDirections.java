/*
 * Builds the navigation directions used by the theme-manage screen: one carries a Theme to the
 * edit destination, and the other carries no arguments to the list destination. Callers go through
 * the Companion factory, which returns a NavDirections object. The navigation framework reads the
 * action id and the argument Bundle from that object.
 */
package reader.theme;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.model.entity.Theme;

import java.io.Serializable;

public final class ThemeManageFragmentDirections {
  public static final ThemeManageFragmentDirectionsFactory Companion = new ThemeManageFragmentDirectionsFactory(null);

  public static final class ActionReaderThemeManageToThemeEdit implements NavDirections {
    public final Theme theme;

    public ActionReaderThemeManageToThemeEdit(Theme theme) {
      this.theme = theme;
    }

    @Override
    public int getActionId() {
      // Fixed action id that the navigation framework reads for this direction.
      return 2131296409;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Parcelable is checked before Serializable, so a Theme implementing both is stored as a
      // Parcelable. The test is on the class, so a null theme still takes a branch and is written
      // as null under "theme".
      if (Parcelable.class.isAssignableFrom(Theme.class)) {
        __result.putParcelable("theme", Parcelable.class.cast(theme));
      } else if (Serializable.class.isAssignableFrom(Theme.class)) {
        __result.putSerializable("theme", Serializable.class.cast(theme));
      } else {
        // Reached only if Theme implements neither interface; in that case no Bundle is returned.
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
      ActionReaderThemeManageToThemeEdit that = (ActionReaderThemeManageToThemeEdit) object;
      // Null-aware comparison: two directions with null themes are equal, while a null theme and a
      // non-null theme are not.
      if (theme != null ? !theme.equals(that.theme) : that.theme != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A null theme hashes to 0, which keeps this in step with equals treating two null themes as
      // equal.
      return theme != null ? theme.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "ActionReaderThemeManageFragmentToThemeEditFragment(theme=" + theme + ")";
    }
  }

  public static final class ThemeManageFragmentDirectionsFactory {
    public ThemeManageFragmentDirectionsFactory() {
    }

    public final NavDirections actionReaderThemeManageToThemeEdit(Theme theme) {
      return new ActionReaderThemeManageToThemeEdit(theme);
    }

    public final NavDirections actionReaderThemeManageToThemeList() {
      // A direction without arguments: ActionOnlyNavDirections holds only the id and supplies an
      // empty argument Bundle.
      return new ActionOnlyNavDirections(2131296410);
    }

    // Kotlin's synthetic constructor, used for the Companion field above
    public ThemeManageFragmentDirectionsFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
