/*
 * Contract a component implements to inject dependencies into a ReaderFamilySettingsFragment.
 */
package app.reader.inject;

import cn.valtatra.reader.ui.reader.ReaderFamilySettingsFragment;

public interface ReaderFamilySettingsInjector {
    void injectFamilySettings(ReaderFamilySettingsFragment readerFamilySettingsFragment);
}
