/*
 * Single-method callback interface that is handed an ExpHistory instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.ExpHistory;

public interface ExpHistoryListener {
    void onExpHistory(ExpHistory clazz);
}
