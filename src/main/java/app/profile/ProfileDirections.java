/*
 * Offers, through the shared Companion factory, one navigation action that has a fixed id and
 * carries no arguments.
 */
package app.profile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileDirections {
    public static final DirectionFactory Companion = new DirectionFactory(null);


    static public final class DirectionFactory {
        public DirectionFactory() {
        }

        public DirectionFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments Bundle of this action is empty.
         */
        public final NavDirections actionWithoutArgs() {
            return new ActionOnlyNavDirections(2131296371);
        }
    }

}
