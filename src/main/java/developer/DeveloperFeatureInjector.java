/*
 * Declares the one injection method a component offers for a DeveloperSearchFragment2.
 */
package developer;

public interface DeveloperFeatureInjector {
  void injectFeature(DeveloperSearchFragment2 developerSearchFragment);
}
