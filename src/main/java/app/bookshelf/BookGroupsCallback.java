package app.bookshelf;

import cn.valtatra.reader.ui.bookshelf.BookGroups;

/**
 * Receives a {@link BookGroups} fragment once it is attached.
 */
public interface BookGroupsCallback {

    /**
     * Callback
     *
     * @param fragment the attached {@link BookGroups} fragment
     */
    void onGroupsChanged(BookGroups fragment);
}
