/*
 * Supplies the argument-free navigation direction for action_to_webdav through the static
 * Companion.
 */
package webdav;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.R;

public final class WebDAVDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds a new direction holding only the action id.
         */
        public final NavDirections toAction() {
            return new ActionOnlyNavDirections(R.id.action_to_webdav);
        }

        /**
         * Ignores the marker, which only lets the static field call a distinct constructor with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
