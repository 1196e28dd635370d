/*
 * A want-to-read entry, with Gson mapping ctime to date, plus a DiffUtil callback that matches
 * list items by entry id.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 想读
 */
data class WantBook(
    val id: Long,
    val book: BookInfo,
    @SerializedName("ctime")
    val date: Date
) {

    companion object {

        /** Diff Callback */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WantBook>() {

            override fun areItemsTheSame(oldItem: WantBook, newItem: WantBook): Boolean {
                return oldItem.id == newItem.id
            }

            // Only book ids are compared, so a change to date alone does not mark the item as
            // changed.
            override fun areContentsTheSame(oldItem: WantBook, newItem: WantBook): Boolean {
                return oldItem.book.id == newItem.book.id
            }
        }
    }
}
