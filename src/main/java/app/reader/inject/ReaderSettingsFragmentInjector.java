/*
 * Injection contract for ReaderSettingsFragment, used by ViewBindingHiltSettingsFragment's inject
 * method.
 */
package app.reader.inject;

import cn.valtatra.reader.ui.reader.ReaderSettingsFragment;

public interface ReaderSettingsFragmentInjector {
    void injectSettingsFragment(ReaderSettingsFragment readerSettingsFragment);
}
