package app.ui.manage;

import cn.valtatra.reader.ui.manage.ManageEnvironmentFragment;

/**
 * Implemented by the fragment component to inject a ManageEnvironmentFragment.
 */
public interface EnvironmentFragmentInjector {
  void injectManageEnvironmentFragment(ManageEnvironmentFragment fragment);
}
