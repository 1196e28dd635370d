/*
 * Hands the login view model class name to Dagger as a String, and checkNotNullFromProvides throws
 * if that value is ever null.
 */
package app.ui2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginViewModelClassNameProvider implements Provider<String> {
  public static String resolveClassName() {
    return   Preconditions.checkNotNullFromProvides(LoginViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveClassName();
  }
}
