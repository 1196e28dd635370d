package reader.theme;

/**
 * ThemeSelectHiltBase casts its component to this to inject ThemeManageChildFragment.
 */
public interface ThemeSelectInjector {
  void inject(ThemeManageChildFragment fragment);
}
