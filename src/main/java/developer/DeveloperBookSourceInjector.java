/*
 * Declares the one injection method a component offers for a DeveloperResponseFragment2.
 */
package developer;

public interface DeveloperBookSourceInjector {
  void injectBookSource(DeveloperResponseFragment2 developerResponseFragment);
}
