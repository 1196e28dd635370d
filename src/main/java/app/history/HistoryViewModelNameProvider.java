package app.history;

import javax.inject.Provider;

public final class HistoryViewModelNameProvider implements Provider {
  /**
   * Passes the fixed class name through dagger.internal.Preconditions.d. get() returns the same value.
   */
  public static String getViewModelName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(HistoryViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return getViewModelName();
  }
}
