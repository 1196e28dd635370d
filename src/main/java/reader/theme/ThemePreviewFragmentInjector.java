/*
 * ThemePreviewHiltBase casts its component to this to inject ThemePreviewFragment.
 */
package reader.theme;

import cn.valtatra.reader.ui.reader.theme.ThemePreviewFragment;

public interface ThemePreviewFragmentInjector {
  void inject(ThemePreviewFragment fragment);
}
