/*
 * Offers one navigation action through the static Companion: toPreviewDialog returns argument-free
 * directions for a fixed action id, as a new object on each call.
 */
package app.reader.inject;

import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;

public final class ReaderNavigation {
    public static final ReaderNavigationActions Companion = new ReaderNavigationActions();

    public static final class ReaderNavigationActions {
        public ReaderNavigationActions() {}

        public final NavDirections toPreviewDialog() {
            return new androidx.navigation.ActionOnlyNavDirections(R.id.action_opportunityListFragment_to_bookPreviewDialog);
        }
    }
}
