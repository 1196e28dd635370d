/*
 * Declares the component method that injects a DeveloperRankDetailFragment's dependencies.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperRankDetailFragment;

public interface RankDetailFragmentInjector {
  void inject(DeveloperRankDetailFragment fragment);
}
