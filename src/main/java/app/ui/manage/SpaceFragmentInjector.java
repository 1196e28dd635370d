package app.ui.manage;

import cn.valtatra.reader.ui.manage.ManageSpaceFragment;

/**
 * Implemented by the fragment component to inject a ManageSpaceFragment.
 */
public interface SpaceFragmentInjector {
  void injectManageSpaceFragment(ManageSpaceFragment fragment);
}
