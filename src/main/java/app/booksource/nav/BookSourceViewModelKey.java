/*
 * Gives BookSourceViewModel's full class name as a string key.
 */
package app.booksource.nav;

public final class BookSourceViewModelKey {
  public static String provide() {
    return "cn.valtatra.reader.ui.booksource.BookSourceViewModel";
  }
}
