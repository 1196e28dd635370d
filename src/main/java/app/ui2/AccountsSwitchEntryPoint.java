/*
 * Declares injection of AccountsSwitch; AccountsSwitchBaseFragment casts its component to this.
 */
package app.ui2;

import cn.valtatra.reader.ui.core.AccountsSwitch;

public interface AccountsSwitchEntryPoint {
  void inject(AccountsSwitch fragment);
}
