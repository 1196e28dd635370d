/*
 * Holds a serializable, per-source result whose updated flag may be null; list adapters diff these
 * results by url and treat any field change as new content.
 */
package cn.valtatra.reader.model.book

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

@Serializable
data class BookUpdateResult(
    val name: String, val url: String, val speed: Long, val updated: Boolean?
) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookUpdateResult>() {

            // Rows with the same url are treated as the same item even if their name or speed
            // differs.
            override fun areItemsTheSame(oldItem: BookUpdateResult, newItem: BookUpdateResult): Boolean =
                oldItem.url == newItem.url

            override fun areContentsTheSame(oldItem: BookUpdateResult, newItem: BookUpdateResult): Boolean =
                oldItem == newItem
        }
    }
}
