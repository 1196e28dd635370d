/*
 * Provides the name from BookshelfViewModelName after passing it through Dagger's not-null check
 * for provided values.
 */
package app.bookshelf;

import javax.inject.Provider;

public final class BookshelfViewModelProvider implements Provider {
  @Override
  public String get() {
    return getViewModelClassName();
  }

  public static String getViewModelClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BookshelfViewModelName.getClassName());
  }

}
