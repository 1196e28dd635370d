/*
 * Callback that HistoryFinishedBaseFragment.inject calls once, on first attach, with the fragment.
 */
package app.history.nav;

import cn.valtatra.reader.ui.profile.history.dialog.HistoryFinishedAction;

public interface HistoryFinishedHost {
	void onHistoryFinished(HistoryFinishedAction fragment);
}
