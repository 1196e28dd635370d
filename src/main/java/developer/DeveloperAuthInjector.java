/*
 * Declares the single method a generated component uses to inject a DeveloperProfileFragment2.
 */
package developer;

public interface DeveloperAuthInjector {
  void injectAuth(DeveloperProfileFragment2 developerProfileFragment);
}
