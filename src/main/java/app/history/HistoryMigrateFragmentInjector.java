/*
 * Declares a single inject method that accepts a HistoryMigrate fragment.
 */
package app.history;

import cn.valtatra.reader.ui.profile.history.HistoryMigrate;

public interface HistoryMigrateFragmentInjector {
  void inject(HistoryMigrate unsafeCast);
}
