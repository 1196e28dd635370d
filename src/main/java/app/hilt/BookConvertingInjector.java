/*
 * Injection contract that HiltBindingFragment casts its generated component to in order to inject
 * a BookConverting.
 */
package app.hilt;

import cn.valtatra.reader.ui.browser.dialog.BookConverting;

public interface BookConvertingInjector {
  void inject(BookConverting bookConverting);
}
