/*
 * Injection contract for PurifyListFragment, called from ViewBindingHiltFragment's inject method.
 */
package app.reader.inject;

public interface ReaderDialogInjector {
    void injectReaderDialog(PurifyListFragment purifyListFragment);
}
