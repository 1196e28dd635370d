/*
 * MessagesHiltFragment casts its generated component to this type to pass itself in.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.Messages;

public interface MessagesCallback {
    void onMessages(Messages inject);
}
