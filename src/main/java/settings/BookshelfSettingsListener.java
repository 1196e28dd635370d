/*
 * Injection entry that BookshelfSettingsBaseFragment casts its component to and calls.
 */
package settings;

import cn.valtatra.reader.ui.settings.BookshelfSettings;

public interface BookshelfSettingsListener {
  void injectBookshelfSettings(BookshelfSettings uiComponent);
}
