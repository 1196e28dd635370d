/*
 * Declares the call that injects an ActivityCenter from the generated component.
 */
package discover;

public interface FragmentInjector {
  void injectComponent(ActivityCenter fragment);
}
