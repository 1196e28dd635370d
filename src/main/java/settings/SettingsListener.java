/*
 * Injection entry that SettingsBaseFragment casts its component to and calls.
 */
package settings;

import cn.valtatra.reader.ui.settings.Settings;

public interface SettingsListener {
  void injectSettings(Settings uiComponent);
}
