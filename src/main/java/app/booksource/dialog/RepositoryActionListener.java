/*
 * Callback through which an injection component receives a BookSourceRepositoryAction instance.
 */
package app.booksource.dialog;

import cn.valtatra.reader.ui.booksource.dialog.BookSourceRepositoryAction;

public interface RepositoryActionListener {
    void onRepositoryAction(BookSourceRepositoryAction action);
}
