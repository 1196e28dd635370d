package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSourceRepository;

/**
 * HiltBindingFragment casts its generated component to this to inject once.
 */
public interface BookSourceRepositoryInjector {
  void injectBookSourceRepository(BookSourceRepository fragment);
}
