package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSource;

/**
 * Implemented by the fragment component to inject a BookSource.
 */
public interface BookSourceInjector {
  void injectBookSource(BookSource fragment);
}
