package app.bookshelf;

import cn.valtatra.reader.ui.bookshelf.BookGroupRename;

/**
 * Receives a {@link BookGroupRename} fragment once it is attached.
 */
public interface BookGroupRenameCallback {

    /**
     * Callback
     *
     * @param fragment the attached {@link BookGroupRename} fragment
     */
    void onRenameRequested(BookGroupRename fragment);
}
