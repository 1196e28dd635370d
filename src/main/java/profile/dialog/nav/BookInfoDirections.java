/*
 * Builds navigation directions for a book by delegating to BookNavigation. The private constructor
 * leaves the static Companion factory as the only entry point.
 */
package profile.dialog.nav;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import app.core.BookNavigation;

import cn.valtatra.reader.entity.bean.BookInfo;

public final class BookInfoDirections {
    public static final DirectionFactory Companion = new DirectionFactory();

    private BookInfoDirections() {
    }

    public static final class DirectionFactory {
        public DirectionFactory() {
        }

        public final NavDirections toDirections(BookInfo book) {
            Intrinsics.checkNotNullParameter(book, "book");
            // All the direction building happens in BookNavigation; this factory only adds the
            // null check on the book.
            return BookNavigation.Companion.bookAction(book);
        }
    }
}
