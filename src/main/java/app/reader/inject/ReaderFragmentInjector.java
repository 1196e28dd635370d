/*
 * Contract a component implements to inject a ReaderFragment's dependencies.
 */
package app.reader.inject;

import cn.valtatra.reader.ui.reader.ReaderFragment;

public interface ReaderFragmentInjector {
    void injectReaderFragment(ReaderFragment readerFragment);
}
