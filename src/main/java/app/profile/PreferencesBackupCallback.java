/*
 * PreferencesBackupHiltFragment casts its generated component to this type to pass itself in.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.PreferencesBackup;

public interface PreferencesBackupCallback {
    void onPreferencesBackup(PreferencesBackup inject);
}
