/*
 * Single-method callback interface that receives a BookSourceLogin value.
 */
package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSourceLogin;

public interface BookSourceLoginListener {
  void onBookSourceLogin(BookSourceLogin login);
}
