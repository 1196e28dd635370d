/*
 * Builds the navigation action from the books with excerpts to one book's excerpts. It pairs the
 * action id with arguments made from that book and a false flag.
 */
package screen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.ExcerptBook;

import excerpt.ExcerptBookDetailArgs;

/**
 * From the books with excerpts to one book's excerpts.
 */
public final class ExcerptBooksDirections {
    private ExcerptBooksDirections() {
    }

    public static NavDirections actionExcerptBooksToExcerpts(@NonNull ExcerptBook book) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_excerpt_books_to_excerpts;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                // The bundle is built anew on each call, from the book captured when the action
                // was created.
                return new ExcerptBookDetailArgs(book, false).toBundle();
            }
        };
    }
}
