/*
 * Declares the component method that injects the members of a ReaderSearchDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog;

public interface ReaderSearchDialogInjector {
    void injectReaderSearchDialog(ReaderSearchDialog myFragment);
}
