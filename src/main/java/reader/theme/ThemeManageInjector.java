/*
 * ThemeManageHiltBase casts its component to this to inject ThemeManageFragment.
 */
package reader.theme;

import cn.valtatra.reader.ui.reader.theme.ThemeManageFragment;

public interface ThemeManageInjector {
  void inject(ThemeManageFragment fragment);
}
