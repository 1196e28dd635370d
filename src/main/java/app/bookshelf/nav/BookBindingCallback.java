package app.bookshelf.nav;

import cn.valtatra.reader.ui.bookshelf.dialog.BookBinding;

/**
 * Receives the attached fragment, cast to BookBinding, during its first injection.
 */
public interface BookBindingCallback {
    void onBookBindingSelected(BookBinding action);
}
