package app.booksource.nav

import androidx.navigation.NavDirections
import app.book.navigation.BookDetailArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.BookInfo

/**
 * Directions from a source's bookshelf: a book opens its detail page.
 */
object BookSourceBookshelfDirections {
    fun actionToBook(book: BookInfo): NavDirections = object : NavDirections {
        override val actionId = R.id.action_global_book
        override val arguments = BookDetailArgs(book).toBundle()
    }
}
