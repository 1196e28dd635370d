/*
 * Called on the component that BaseBookRebuildDialog casts to, to inject a BookRebuildDialog.
 */
package app.ui.navigation;

import cn.valtatra.reader.ui.book.dialog.BookRebuildDialog;

public interface BookRebuildDialogInjector {
    void inject(BookRebuildDialog bookRebuildDialog);
}
