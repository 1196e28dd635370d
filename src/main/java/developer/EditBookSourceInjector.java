/*
 * Declares the one method a generated component uses to inject an EditBookSourceFragment.
 */
package developer;

import cn.valtatra.reader.ui.user.developer.EditBookSourceFragment;

public interface EditBookSourceInjector {
  void injectEditBookSource(EditBookSourceFragment editBookSourceFragment);
}
