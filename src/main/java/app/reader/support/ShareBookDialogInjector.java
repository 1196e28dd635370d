/*
 * Declares the single hook that injects dependencies into a ShareBookDialog.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog;

public interface ShareBookDialogInjector {
  void inject(ShareBookDialog dialog);
}
