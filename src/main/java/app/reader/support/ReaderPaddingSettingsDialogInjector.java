/*
 * Declares the component method that injects the members of a ReaderPaddingSettingsDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderPaddingSettingsDialog;

public interface ReaderPaddingSettingsDialogInjector {
    void injectReaderPaddingSettingsDialog(ReaderPaddingSettingsDialog myFragment);
}
