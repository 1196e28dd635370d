/*
 * Injection entry that SafeSettingsBaseFragment casts its component to and calls.
 */
package settings;

import cn.valtatra.reader.ui.settings.SafeSettings;

public interface SafeSettingsListener {
    void injectSafeSettings(SafeSettings uiComponent);
}
