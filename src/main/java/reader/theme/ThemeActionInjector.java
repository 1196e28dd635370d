/*
 * ThemeActionHiltBase casts its component to this to inject a ThemeStoreChildFragment.
 */
package reader.theme;

public interface ThemeActionInjector {
  void inject(ThemeStoreChildFragment fragment);
}
