/*
 * Contract a component implements to inject a ReaderCatalogFragment's dependencies.
 */
package app.reader.inject;

public interface ReaderSettingsInjector {
    void injectReaderSettings(ReaderCatalogFragment readerCatalogFragment);
}
