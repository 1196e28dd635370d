/*
 * Declares the single method a generated component uses to inject a DeveloperFeatureBooksFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperFeatureBooksFragment;

public interface DeveloperFeatureBooksInjector {
  void injectFeatureBooks(DeveloperFeatureBooksFragment developerFeatureBooksFragment);
}
