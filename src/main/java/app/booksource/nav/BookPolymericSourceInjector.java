package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookPolymericSource;

/**
 * Implemented by the fragment component to inject a BookPolymericSource.
 */
public interface BookPolymericSourceInjector {
  void injectBookPolymericSource(BookPolymericSource fragment);
}
