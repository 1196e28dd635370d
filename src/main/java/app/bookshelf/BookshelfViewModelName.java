/*
 * Supplies a fixed, fully qualified class-name string through a static getter.
 */
package app.bookshelf;

public final class BookshelfViewModelName {
  public static String getClassName() {
    return "cn.valtatra.reader.ui.bookshelf.BookshelfViewModel";
  }
}
