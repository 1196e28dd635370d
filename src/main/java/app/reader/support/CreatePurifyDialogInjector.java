/*
 * Declares the component method that injects the members of a CreatePurifyDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.CreatePurifyDialog;

public interface CreatePurifyDialogInjector {
    void injectCreatePurifyDialog(CreatePurifyDialog myFragment);
}
