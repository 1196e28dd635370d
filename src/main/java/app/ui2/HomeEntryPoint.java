package app.ui2;

import cn.valtatra.reader.ui.core.Home;

/**
 * HomeBaseFragment casts its generated component to this to inject once.
 */
public interface HomeEntryPoint {
  void inject(Home fragment);
}
