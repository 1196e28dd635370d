/*
 * Declares injection of Login; LoginBaseFragment casts its component to this.
 */
package app.ui2;

import cn.valtatra.reader.ui.core.Login;

public interface LoginEntryPoint {
  void inject(Login fragment);
}
