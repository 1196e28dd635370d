package app.bookshelf.nav;

import cn.valtatra.reader.ui.bookshelf.dialog.BookCollectionAction;

/**
 * Receives the attached dialog fragment, cast to BookCollectionAction, on its first injection.
 */
public interface BookCollectionActionCallback {
    void onBookCollectionActionSelected(BookCollectionAction action);
}
