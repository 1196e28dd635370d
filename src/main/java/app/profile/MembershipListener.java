/*
 * Single-method callback interface that is handed a Membership instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.Membership;

public interface MembershipListener {
    void onMembership(Membership clazz);
}
