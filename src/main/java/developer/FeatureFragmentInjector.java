/*
 * Injection entry point for DeveloperCatalogChaptersFragment, used by HiltFeatureFragment's
 * injectMembers.
 */
package developer;

public interface FeatureFragmentInjector {
  void inject(DeveloperCatalogChaptersFragment fragment);
}
