/*
 * ThemeEditFragmentHiltBase casts its component to this to inject ThemeEditFragment.
 */
package reader.theme;

import cn.valtatra.reader.ui.reader.theme.ThemeEditFragment;

public interface ThemeEditInjector {
  void inject(ThemeEditFragment fragment);
}
