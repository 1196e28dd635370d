package reader.theme;

/**
 * ThemeSelectHiltBase casts its component to this to inject ThemeSelectFragment.
 */
public interface ThemeSelectInjector {
  void inject(ThemeSelectFragment fragment);
}
