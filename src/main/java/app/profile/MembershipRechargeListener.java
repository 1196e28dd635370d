/*
 * Single-method callback interface that is handed a MembershipRecharge instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.MembershipRecharge;

public interface MembershipRechargeListener {
    void onMembershipRecharge(MembershipRecharge clazz);
}
