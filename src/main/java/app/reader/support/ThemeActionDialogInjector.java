/*
 * Declares the component method that injects the members of a ThemeActionDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog;

public interface ThemeActionDialogInjector {
    void injectThemeActionDialog(ThemeActionDialog myFragment);
}
