package app.ui2;

import cn.valtatra.reader.ui.core.PrivacyStatement;

/**
 * PrivacyStatementBaseFragment casts its generated component to this to inject once.
 */
public interface PrivacyStatementEntryPoint {
  void inject(PrivacyStatement fragment);
}
