/*
 * Declares the one call a DI component uses to inject BookResources.
 */
package app.book.navigation;

import cn.valtatra.reader.ui.book.BookResources;

public interface BookResourcesInjector {
  void injectBookResources(BookResources arg0);
}
