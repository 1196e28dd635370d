/*
 * Callback taking a BookBackup; InjectedBookBackupFragment calls it on its component.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.BookBackup;

public interface BookBackupListener {
    void onBookBackup(BookBackup clazz);
}
