/*
 * Declares injection of LogoutComplete; LogoutCompleteBaseFragment casts its component to this.
 */
package app.ui2;

import cn.valtatra.reader.ui.core.LogoutComplete;

public interface LogoutCompleteEntryPoint {
  void inject(LogoutComplete fragment);
}
