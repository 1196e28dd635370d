/*
 * Declares injection of Logout; LogoutBaseFragment casts its component to this.
 */
package app.ui2;

import cn.valtatra.reader.ui.core.Logout;

public interface LogoutEntryPoint {
  void inject(Logout fragment);
}
