/*
 * Wraps a Book with a mutable selection flag so a list adapter can diff checkable rows, while item
 * identity is decided by the Book's own callback.
 */
package cn.valtatra.reader.model.book

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.model.entity.Book

data class BookCheckable(val book: Book, var checked: Boolean = false) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookCheckable>() {

            override fun areItemsTheSame(oldItem: BookCheckable, newItem: BookCheckable): Boolean =
                Book.DIFF_CALLBACK.areItemsTheSame(oldItem.book, newItem.book)

            // Only the flag is compared, so other changes within the same book do not count as new
            // content.
            override fun areContentsTheSame(oldItem: BookCheckable, newItem: BookCheckable): Boolean =
                oldItem.checked == newItem.checked
        }
    }
}
