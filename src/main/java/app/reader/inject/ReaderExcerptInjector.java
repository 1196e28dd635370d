/*
 * Contract a component implements to inject dependencies into a ReaderExcerpt.
 */
package app.reader.inject;

import cn.valtatra.reader.ui.reader.ReaderExcerpt;

public interface ReaderExcerptInjector {
    void injectReaderExcerpt(ReaderExcerpt readerExcerpt);
}
