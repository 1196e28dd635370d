/*
 * Groups one or more books into a list row that can be parcelled and diffed. A single book becomes
 * a non-collection row keyed by its id. A named group becomes a collection keyed "group:" plus the
 * name, with its books ordered newest update first. The field order in writeToParcel must match
 * the order the private constructor reads them.
 */
package cn.valtatra.reader.model.book

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.model.entity.Book

data class BookCollection(
    val id: String, val title: String, val time: Long, val collection: Boolean,
    val books: List<Book>, var expand: Boolean = false
) : Parcelable {

    /**
     * A book counts as updated when its state is at least UPDATED_STATE and below its total.
     */
    val hasUpdated: Boolean
        get() = books.any { it.state in UPDATED_STATE until it.total }

    /**
     * Sums the gap between total and state over updated books and caps it at 99; for example,
     * state 5 with total 8 adds 3.
     */
    val updated: Int
        get() = books.sumOf { if (it.state in UPDATED_STATE until it.total) it.total - it.state else 0 }.coerceAtMost(99)

    /**
     * first() throws on an empty list, so a non-collection row needs at least one book;
     * create(Book) always supplies one.
     */
    val subject: String
        get() = if (collection) "共${books.size}本" else books.first().defaultAuthor()

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0,
        ArrayList<Book>().apply { addAll(List(parcel.readInt()) { Book.CREATOR.createFromParcel(parcel) }) },
        parcel.readInt()  != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeLong(time)
        out.writeInt(if (collection) 1 else 0)
        out.writeInt(books.size)
        books.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (expand) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        private const val UPDATED_STATE = 2

        fun create(book: Book) = BookCollection(
            book.id, book.name, book.updated, false, listOf(book)
        )

        /**
         * maxOf throws on an empty list, so each group entry needs at least one book.
         */
        fun create(entry: Map.Entry<String, List<Book>>) = BookCollection(
            "group:${entry.key}", entry.key, entry.value.maxOf { it.updated }, true,
            entry.value.sortedByDescending { it.updated }
        )

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookCollection>() {

            override fun areItemsTheSame(oldItem: BookCollection, newItem: BookCollection): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BookCollection, newItem: BookCollection): Boolean =
                oldItem == newItem
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookCollection> {

            override fun createFromParcel(parcel: Parcel) = BookCollection(parcel)

            override fun newArray(size: Int) = arrayOfNulls<BookCollection>(size)
        }
    }
}
