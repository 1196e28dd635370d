package app.book.navigation;

import cn.valtatra.reader.ui.book.DataStorage;

/**
 * Declares the one call a DI component uses to inject DataStorage.
 */
public interface DataStorageInjector {
  void injectDataStorage(DataStorage arg0);
}
