/*
 * Single-method callback interface that receives a selected BookSourceBookshelf instance.
 */
package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSourceBookshelf;

public interface BookSourceBookshelfListener {
  void onBookshelfSelected(BookSourceBookshelf bookshelf);
}
