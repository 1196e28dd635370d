/*
 * Declares the one call a DI component uses to inject BookDetail.
 */
package app.book.navigation;

import cn.valtatra.reader.ui.book.BookDetail;

public interface BookDetailInjector {
  void injectBookDetail(BookDetail arg0);
}
