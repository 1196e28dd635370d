/*
 * Supplies one fixed, fully qualified view model class name as a string.
 */
package app.history;

public final class HistoryViewModelClassName {
  public static String getViewModelClassName() {
    return "cn.valtatra.reader.ui.profile.history.HistoryViewModel";
  }
}
