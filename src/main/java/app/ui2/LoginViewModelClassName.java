/*
 * Returns the login view model's fully qualified class name as a constant.
 */
package app.ui2;

public final class LoginViewModelClassName {
  public static String getClassName() {
    return "cn.valtatra.reader.ui.core.LoginViewModel";
  }
}
