/*
 * Injection entry that AppThemeModeSettingsBaseFragment casts its component to and calls.
 */
package settings;

import cn.valtatra.reader.ui.settings.AppThemeModeSettings;

public interface AppThemeModeSettingsListener {
  void injectAppThemeModeSettings(AppThemeModeSettings uiComponent);
}
