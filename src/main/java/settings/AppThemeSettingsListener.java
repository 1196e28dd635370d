/*
 * Injection entry that AppThemeSettingsBaseFragment casts its component to and calls.
 */
package settings;

import cn.valtatra.reader.ui.settings.AppThemeSettings;

public interface AppThemeSettingsListener {
  void injectAppThemeSettings(AppThemeSettings uiComponent);
}
