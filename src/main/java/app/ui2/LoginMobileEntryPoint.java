/*
 * Declares injection of LoginMobile; LoginMobileBaseFragment casts its component to this.
 */
package app.ui2;

import cn.valtatra.reader.ui.core.LoginMobile;

public interface LoginMobileEntryPoint {
  void inject(LoginMobile fragment);
}
