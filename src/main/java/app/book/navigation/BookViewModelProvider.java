/*
 * Provides the book ViewModel's class name as a Provider<String>, read from BookViewModelName and
 * passed through Dagger's non-null check.
 */
package app.book.navigation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookViewModelProvider implements Provider<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(BookViewModelName.className());
  }
}
