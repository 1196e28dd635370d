/*
 * Declares the component method that injects the members of a ReaderExpandDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderExpandDialog;

public interface ReaderExpandDialogInjector {
    void injectReaderExpandDialog(ReaderExpandDialog myFragment);
}
