/*
 * Injection entry point for DeveloperFragment. HiltDeveloperFragment casts its generated component
 * to this type.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperFragment;

public interface DeveloperFragmentInjector {
  void inject(DeveloperFragment fragment);
}
