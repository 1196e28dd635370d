/*
 * Hilt component entry point that injects a DeveloperCatalogFragment. HiltCatalogFragment casts
 * its component to this type.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.DeveloperCatalogFragment;

public interface CatalogFragmentInjector {
  void inject(DeveloperCatalogFragment fragment);
}
