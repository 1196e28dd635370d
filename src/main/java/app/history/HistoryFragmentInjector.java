/*
 * Declares a single inject method that accepts a History fragment.
 */
package app.history;

import cn.valtatra.reader.ui.profile.history.History;

public interface HistoryFragmentInjector {
  void inject(History unsafeCast);
}
