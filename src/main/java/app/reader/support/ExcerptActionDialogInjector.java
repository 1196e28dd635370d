/*
 * Declares the component method that injects the members of an ExcerptActionDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ExcerptActionDialog;

public interface ExcerptActionDialogInjector {
    void injectExcerptActionDialog(ExcerptActionDialog myFragment);
}
