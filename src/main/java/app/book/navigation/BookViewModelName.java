/*
 * Supplies a fixed, fully qualified class name string for the book ViewModel.
 */
package app.book.navigation;

public final class BookViewModelName {
  public static String className() {
    return "cn.valtatra.reader.ui.book.BookViewModel";
  }
}
