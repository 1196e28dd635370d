/*
 * Models a chapter bookmark that holds a list of marked text passages. DiffUtil callbacks let list
 * adapters match entries, and similar() tells whether a chapter name refers to this bookmark.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import app.ui.compactText

data class Bookmark(var id: Int, val chapter: String, var contents: List<Content>) {
    /**
     * One marked passage with its position and a note about it.
     */
    data class Content(val index: Int, val text: String, val comment: String) {
        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Content>() {
                // Two passages count as the same row when their text matches, even if the index or
                // comment differs.
                override fun areItemsTheSame(oldItem: Content, newItem: Content) = oldItem.text == newItem.text
                override fun areContentsTheSame(oldItem: Content, newItem: Content) = oldItem == newItem
            }
        }
    }

    /**
     * Splits the chapter title on runs of whitespace, so "Chapter 12 Title" gives ["Chapter",
     * "12", "Title"].
     */
    fun getQuery() = Regex("\\s+").split(chapter).toList()

    /**
     * Matches on equal names, then on equal compacted forms, then when the name contains any
     * single word from the chapter title.
     */
    fun similar(name: String) = (name == this.chapter || name.compactText() == this.chapter.compactText() ||
            getQuery().any { name.contains(it) })

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Bookmark>() {
            // Bookmarks are identified by chapter title alone, so id changes do not make a new
            // row.
            override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.chapter == newItem.chapter
            override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem == newItem
        }
    }
}
