package app.ui2;

import h8.e;

import javax.inject.Provider;

public final class LoginViewModelClassNameProvider implements Provider<String> {
  public static String resolveClassName() {
    return   e.d(LoginViewModelClassName.getClassName());
  }

  /**
   * Each call recomputes the name through resolveClassName; nothing is cached.
   */
  @Override
  public String get() {
    return resolveClassName();
  }
}
