/*
 * Callback that the dialog base invokes on its generated component, passing in the
 * BookBackupAction dialog to be injected.
 */
package profile.dialog.nav;

import cn.valtatra.reader.ui.profile.dialog.BookBackupAction;

public interface BookBackupActionListener {
    void onBookBackupAction(BookBackupAction action);
}
