package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSourceAuth;

/**
 * Implemented by the fragment component to inject a BookSourceAuth.
 */
public interface BookSourceAuthInjector {
  void injectBookSourceAuth(BookSourceAuth fragment);
}
