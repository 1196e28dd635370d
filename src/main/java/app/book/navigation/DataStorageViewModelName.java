package app.book.navigation;

/**
 * Holds the class name of the data storage view model.
 */
public final class DataStorageViewModelName {
  public static String getViewModelClassName() {
    return "cn.valtatra.reader.ui.book.DataStorageViewModel";
  }
}
