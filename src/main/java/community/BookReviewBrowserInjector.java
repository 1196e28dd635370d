/*
 * Injection entry point that BookReviewBrowserFragmentBase casts its Hilt component to.
 */
package community;

import cn.valtatra.reader.ui.community.BookReviewBrowser;

public interface BookReviewBrowserInjector {

    void inject(BookReviewBrowser fragment);
}
