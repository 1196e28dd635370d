/*
 * Injection contract for ReaderQuickSettingsFragment, used by ViewBindingHiltFragmentAlt's inject
 * method.
 */
package app.reader.inject;

public interface ReaderSettingsDialogInjector {
    void injectSettingsDialog(ReaderQuickSettingsFragment readerQuickSettingsFragment);
}
