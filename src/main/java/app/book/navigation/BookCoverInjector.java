package app.book.navigation;

import cn.valtatra.reader.ui.book.BookCover;

/**
 * Injects the dependencies of {@link BookCover}.
 */
public interface BookCoverInjector {
  void injectBookCover(BookCover fragment);
}
