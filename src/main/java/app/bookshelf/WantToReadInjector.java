/*
 * Declares showWantToRead, which HiltWantToReadFragment calls on its generated component with
 * itself.
 */
package app.bookshelf;

import cn.valtatra.reader.ui.bookshelf.WantToRead;

public interface WantToReadInjector {
    void showWantToRead(WantToRead fragment);
}
