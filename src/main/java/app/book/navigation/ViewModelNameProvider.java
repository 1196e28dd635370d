/*
 * Provides a ViewModel class name string taken from DataStorageViewModelName; Dagger's
 * checkNotNullFromProvides throws NullPointerException if that name is null.
 */
package app.book.navigation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelNameProvider implements Provider<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(DataStorageViewModelName.getViewModelClassName());
  }
}
