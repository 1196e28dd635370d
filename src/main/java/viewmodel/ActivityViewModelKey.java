/*
 * Returns one constant fully qualified name string, identical on every call.
 */
package viewmodel;

public final class ActivityViewModelKey {
  public static String provide() {
    return "cn.valtatra.reader.viewmodel.ActivityViewModel";
  }
}
