/*
 * Callback through which an injection component receives a BookSourceAction instance.
 */
package app.booksource.dialog;

import cn.valtatra.reader.ui.booksource.dialog.BookSourceAction;

public interface BookSourceActionListener {

    void onBookSourceAction(BookSourceAction action);
}
