/*
 * Single-method callback interface that receives a BookSourceProperty value.
 */
package app.booksource.nav;

import cn.valtatra.reader.ui.booksource.BookSourceProperty;

public interface BookSourcePropertyListener {
  void onBookSourceProperty(BookSourceProperty property);
}
