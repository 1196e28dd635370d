/*
 * Pairs a record id and the time read from the JSON key "ctime" with a book's BasicSummary. Its
 * DiffUtil callback matches rows by record id and counts contents as equal while the wrapped book
 * id stays the same.
 */
package cn.valtatra.reader.model.book

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BookWantToRead(
    val id: Long,
    val book: BasicSummary,
    @SerializedName("ctime") val date: Date,
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookWantToRead>() {
            override fun areContentsTheSame(oldItem: BookWantToRead, newItem: BookWantToRead): Boolean {
                return oldItem.book.id == newItem.book.id
            }

            override fun areItemsTheSame(oldItem: BookWantToRead, newItem: BookWantToRead): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
