/*
 * Single-method callback interface that is handed a LetterInvitation instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.LetterInvitation;

public interface LetterInvitationListener {
    void onLetterInvitation(LetterInvitation clazz);
}
