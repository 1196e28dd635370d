/*
 * Declares the component method that injects the members of a PreviewPurifyDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.PreviewPurifyDialog;

public interface PreviewPurifyDialogInjector {
    void injectPreviewPurifyDialog(PreviewPurifyDialog myFragment);
}
