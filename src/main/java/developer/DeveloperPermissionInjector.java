/*
 * Declares the one method a generated component uses to inject a DeveloperPermissionFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperPermissionFragment;

public interface DeveloperPermissionInjector {

  void injectPermission(DeveloperPermissionFragment developerPermission);
}
