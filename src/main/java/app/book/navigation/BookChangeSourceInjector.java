package app.book.navigation;

import cn.valtatra.reader.ui.book.BookChangeSourceFragment;

/**
 * Injects the dependencies of {@link BookChangeSourceFragment}.
 */
public interface BookChangeSourceInjector {
  void injectChangeSource(BookChangeSourceFragment fragment);
}
