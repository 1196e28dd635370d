/*
 * Declares one method, showMultipleChoice, that receives a BookMultipleChoice fragment.
 */
package app.bookshelf;

import cn.valtatra.reader.ui.bookshelf.BookMultipleChoice;

public interface BookMultipleChoiceInjector {
    void showMultipleChoice(BookMultipleChoice fragment);
}
