/*
 * Callback that HistoryReadingBaseFragment.inject calls once, on first attach, with the fragment.
 */
package app.history.nav;

import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction;

public interface HistoryReadingHost {
	void onHistoryReading(HistoryReadingAction fragment);
}
