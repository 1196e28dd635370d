/*
 * Declares the component method that injects a DeveloperRankFragment's dependencies.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperRankFragment;

public interface RankFragmentInjector {
  void inject(DeveloperRankFragment fragment);
}
