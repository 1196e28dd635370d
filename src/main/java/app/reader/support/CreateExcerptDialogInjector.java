/*
 * Declares the component method that injects the members of a CreateExcerptDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.CreateExcerptDialog;

public interface CreateExcerptDialogInjector {
    void injectCreateExcerptDialog(CreateExcerptDialog myFragment);
}
