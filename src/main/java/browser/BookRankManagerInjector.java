package browser;

import cn.valtatra.reader.ui.browser.BookRankManager;

/**
 * Declares the injection entry point that takes a BookRankManager fragment.
 */
public interface BookRankManagerInjector {
    void injectBookRankManager(BookRankManager manager);
}
