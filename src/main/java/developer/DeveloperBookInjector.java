/*
 * Declares the one method through which a component injects a DeveloperBookFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperBookFragment;

public interface DeveloperBookInjector {
  void injectBook(DeveloperBookFragment developerBookFragment);
}
