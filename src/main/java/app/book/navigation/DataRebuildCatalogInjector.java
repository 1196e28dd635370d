package app.book.navigation;

import cn.valtatra.reader.ui.book.DataRebuildCatalog;

/**
 * Injects the dependencies of {@link DataRebuildCatalog}.
 */
public interface DataRebuildCatalogInjector {
  void injectDataRebuildCatalog(DataRebuildCatalog fragment);
}
