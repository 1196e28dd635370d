package browser;

import cn.valtatra.reader.ui.browser.BookRank;

/**
 * Declares the injection entry point that takes a BookRank fragment.
 */
public interface BookRankInjector {
    void injectBookRank(BookRank rank);
}
