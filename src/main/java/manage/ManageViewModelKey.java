/*
 * Returns the fully qualified ManageViewModel class name as a fixed string key.
 */
package manage;

public final class ManageViewModelKey {
  public static String provide() {
    return "cn.valtatra.reader.ui.manage.ManageViewModel";
  }
}
