/*
 * Offers four navigation actions that carry no arguments, reached through the static Companion
 * instance. Each call returns a new ActionOnlyNavDirections that holds just its action id from
 * R.id and supplies an empty argument Bundle, so the destination receives nothing beyond the
 * action itself.
 */
package app.reader.support;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;

public final class ReaderNavDirections {
    public static final ReaderNavDirectionsFactory Companion = new ReaderNavDirectionsFactory();

    public static final class ReaderNavDirectionsFactory {
        public ReaderNavDirectionsFactory() {}

        @SuppressWarnings("CheckReturnValue")
        public final NavDirections actionFirst() {
            return new ActionOnlyNavDirections(R.id.action_first);
        }

        @SuppressWarnings("CheckReturnValue")
        public final NavDirections actionSecond() {
            return new ActionOnlyNavDirections(R.id.action_second);
        }

        @SuppressWarnings("CheckReturnValue")
        public final NavDirections actionThird() {
            return new ActionOnlyNavDirections(R.id.action_third);
        }

        @SuppressWarnings("CheckReturnValue")
        public final NavDirections actionFourth() {
            return new ActionOnlyNavDirections(R.id.action_fourth);
        }
    }
}
