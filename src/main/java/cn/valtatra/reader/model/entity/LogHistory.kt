/*
 * Records one reading-history entry per row: book, author, chapter and a count for a user. Both
 * timestamps default to the time the object is built.
 */
package cn.valtatra.reader.model.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity

/**
 * Two entries for one user created in the same millisecond share a key.
 */
@Entity(tableName = "history", primaryKeys = ["createdAt", "uid"])
data class LogHistory(
    val book: String,
    val author: String,
    val chapter: String,
    var count: Int,
    val uid: Long,
    val createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var valid: String = ""
) {

    override fun toString(): String {
        // Builds a query-string style line from the fields, leaving out valid.
        return "author=$author&book=$book&chapter=$chapter&count=$count" +
                "&createdAt=$createdAt&uid=$uid&updatedAt=$updatedAt"
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LogHistory>() {
            override fun areItemsTheSame(oldItem: LogHistory, newItem: LogHistory): Boolean {
                // Entries for the same book, author and chapter are the same item, whatever their
                // uid or timestamps.
                return oldItem.book == newItem.book && oldItem.author == newItem.author && oldItem.chapter == newItem.chapter
            }

            // Only a count change marks contents as different.
            override fun areContentsTheSame(oldItem: LogHistory, newItem: LogHistory) = oldItem.count == newItem.count
        }
    }
}
