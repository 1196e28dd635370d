/*
 * Declares a single inject method that accepts a HistoryReadingFragment.
 */
package app.history;

public interface DirectedFragmentInjector {
  void inject(HistoryReadingFragment unsafeCast);
}
