/*
 * Supplies the navigation direction for action_to_settings through a static Companion factory.
 */
package settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.R;

public final class SettingsDirections {
    public static final DirectionFactory Companion = new DirectionFactory(null);

    public static final class DirectionFactory {
        public DirectionFactory() {
        }

        /**
         * Carries no arguments, only the action id.
         */
        public final NavDirections toAction() {
            return new ActionOnlyNavDirections(R.id.action_to_settings);
        }

        /**
         * The marker is ignored; it only gives the static field a distinct constructor to call
         * with null.
         */
        public DirectionFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
