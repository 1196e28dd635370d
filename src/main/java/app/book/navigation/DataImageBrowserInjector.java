package app.book.navigation;

import cn.valtatra.reader.ui.book.DataImageBrowser;

/**
 * Injects the dependencies of {@link DataImageBrowser}.
 */
public interface DataImageBrowserInjector {
  void injectDataImageBrowser(DataImageBrowser fragment);
}
