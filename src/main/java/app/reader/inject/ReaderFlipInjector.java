/*
 * Contract a component implements to inject a ReaderFlipFragment's dependencies.
 */
package app.reader.inject;

import cn.valtatra.reader.ui.reader.ReaderFlipFragment;

public interface ReaderFlipInjector {
    void injectReaderFlip(ReaderFlipFragment readerFlipFragment);
}
