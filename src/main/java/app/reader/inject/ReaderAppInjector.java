/*
 * Contract a component implements to inject dependencies into a ReaderMenuFragment.
 */
package app.reader.inject;

public interface ReaderAppInjector {
    void injectAppComponent(ReaderMenuFragment readerMenuFragment);
}
