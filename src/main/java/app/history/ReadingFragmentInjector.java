/*
 * Declares a single inject method that accepts a HistoryFinishedFragment.
 */
package app.history;

public interface ReadingFragmentInjector {
  void inject(HistoryFinishedFragment unsafeCast);
}
