/*
 * Builds the navigation action from a theme action dialog to a theme edit screen, with one Theme
 * argument. The Companion's actionToThemeEdit wraps the theme in ActionToThemeEditDirections. That
 * object reports a fixed action id and packs the theme into a new Bundle under "theme" on each
 * getArguments call. Two such directions are equal when their themes are equal.
 */
package app.reader.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Theme;

import java.io.Serializable;

public final class ThemeActionDialogDirections {
    public static final ThemeActionDialogDirectionsFactory Companion = new ThemeActionDialogDirectionsFactory();

    public static final class ThemeActionDialogDirectionsFactory {
        public ThemeActionDialogDirectionsFactory() {}

        @SuppressWarnings("CheckReturnValue")
        public final NavDirections actionToThemeEdit(Theme theme) {
            return new ActionToThemeEditDirections(theme);
        }
    }

    public static final class ActionToThemeEditDirections implements NavDirections {
        public final Theme theme;

        public ActionToThemeEditDirections(Theme theme) {
            this.theme = theme;
        }

        @SuppressWarnings("CheckReturnValue")
        @Override
        public int getActionId() {
            // The same id for every instance; only the arguments differ.
            return R.id.action_theme_action_dialog_to_theme_edit_fragment;
        }

        @SuppressWarnings("CheckReturnValue")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Parcelable wins over Serializable; a null theme is stored as null without any error
            // here.
            if (Parcelable.class.isAssignableFrom(Theme.class)) {
                __result.putParcelable("theme", (Parcelable) this.theme);
            } else if (Serializable.class.isAssignableFrom(Theme.class)) {
                __result.putSerializable("theme", (Serializable) (Object) this.theme);
            } else {
                // Thrown on every call if Theme implements neither interface, so such a type could
                // never be navigated with.
                throw new UnsupportedOperationException(Theme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return __result;
        }

        @SuppressWarnings("CheckReturnValue")
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActionToThemeEditDirections)) return false;
            ActionToThemeEditDirections that = (ActionToThemeEditDirections) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.theme, that.theme)) return false;
            return true;
        }

        @SuppressWarnings("CheckReturnValue")
        @Override
        public int hashCode() {
            // Consistent with equals, which also looks only at theme.
            return theme.hashCode();
        }

        @SuppressWarnings("CheckReturnValue")
        @Override
        public String toString() {
            return "ActionThemeActionDialogToThemeEditFragment(theme=" + this.theme + ")";
        }
    }
}
