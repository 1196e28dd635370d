/*
 * Declares the single method a generated component uses to inject a SearchResultsFragment.
 */
package developer;

public interface DeveloperSearchInjector {
  void injectSearch(SearchResultsFragment searchResultsFragment);
}
