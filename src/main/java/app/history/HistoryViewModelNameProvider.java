package app.history;

import javax.inject.Provider;

public final class HistoryViewModelNameProvider implements Provider {
  /**
   * Passes the fixed class name through h8.e.d. get() returns the same value.
   */
  public static String getViewModelName() {
    return h8.e.d(HistoryViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return getViewModelName();
  }
}
