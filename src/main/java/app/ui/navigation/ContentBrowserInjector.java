/*
 * Called on the component that BaseContentBrowser casts to, to inject a ContentBrowser.
 */
package app.ui.navigation;

import cn.valtatra.reader.ui.book.dialog.ContentBrowser;

public interface ContentBrowserInjector {
    void inject(ContentBrowser contentBrowser);
}
