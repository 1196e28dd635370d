/*
 * Declares the component method that injects a DeveloperProfileFragment's dependencies.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperProfileFragment;

public interface ProfileFragmentInjector {
  void inject(DeveloperProfileFragment fragment);
}
